/*
 * Works the same way as StockCollectionController, but for stock photos. Assigning items triggers
 * a model rebuild. Each model's StockActionListener routes a tap to desirePhotoOnClick, which
 * passes the tapped photo to callback, or does nothing while callback is null.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import kotlin.properties.Delegates

class StockPhotoController : EpoxyController() {

    var callback: ((StockPhotoItem) -> Unit)? = null

    var items: List<StockPhotoItem> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            StockPhotoItemViewModel_().apply {
                // Photo ids become Epoxy model ids, so duplicates within one list must be avoided.
                id(item.id)
                item(item)
                this@apply.clickListener(StockActionListener<StockPhotoItemViewModel_, StockPhotoItemView>(this@StockPhotoController, item))
                // For example, 4 total spans with spanCount 2 gives each photo 2 spans, so two
                // photos fit on each row.
                spanSizeOverride { totalSpanCount, _, _ ->
                    totalSpanCount / spanCount
                }
            }.addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun desirePhotoOnClick(
            controller: StockPhotoController,
            item: StockPhotoItem,
            model: StockPhotoItemViewModel_,
            holder: StockPhotoItemView,
            view: View,
            position: Int
        ) {
            controller.callback?.invoke(item)
        }
    }

}
