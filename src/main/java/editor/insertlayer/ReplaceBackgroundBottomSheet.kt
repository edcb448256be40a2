/*
 * Reuses the insert-layer sheet's layout and wiring for background replacement, changing only the
 * tab list, titles, event name and result key. Its COLLECTION, GALLERY, STOCK order sets both the
 * tab strip and page order, and results go out under BACKGROUND_REQUEST_KEY instead.
 */
package editor.insertlayer

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.InsertTab

class ReplaceBackgroundBottomSheet : InsertLayerBottomSheet() {
    private val replaceTabs =
        listOf(
            InsertTab.COLLECTION,
            InsertTab.GALLERY,
            InsertTab.STOCK,
        )

    override fun getTabs(): List<InsertTab> = replaceTabs

    override fun getDefaultTitle(): String = getString(R.string.common_replace_background)

    /**
     * Unlike the parent, the fallback ignores isNewLayer and always uses the replace stock title.
     */
    override fun getStockTitle(): String =
        viewModel.stockTitle.value?.takeIf { it.isNotBlank() }
            ?: getString(R.string.insert_layer_replace_stock_title)

    override fun getEditType() = "REPLACE_BACKGROUND"

    override fun sendResult(data: Parcelable) {
        setFragmentResult(
            "BACKGROUND_REQUEST_KEY",
            bundleOf("data" to data)
        )
    }
}
