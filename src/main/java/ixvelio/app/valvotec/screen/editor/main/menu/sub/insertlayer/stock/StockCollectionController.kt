/*
 * Turns a list of stock collection items into grid cells and reports taps through an optional
 * callback. Assigning items triggers a model rebuild through the observable delegate. Each model
 * carries a StockActionListener that routes the tap to desireItemOnClick, which passes the tapped
 * item to callback, or does nothing while callback is null.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.valvotec.data.editor.stock.StockCollectionItem
import kotlin.properties.Delegates

class StockCollectionController : EpoxyController() {

    var callback: ((StockCollectionItem) -> Unit)? = null

    var items: List<StockCollectionItem> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            StockCollectionItemViewModel_().apply {
                // Item ids become Epoxy model ids, so they must be unique within the list.
                id(item.id)
                item(item)
                this@apply.clickListener(StockActionListener<StockCollectionItemViewModel_, StockCollectionItemView>(this@StockCollectionController, item))
                // Integer division decides the width, for example 6 total spans with spanCount 2
                // gives 3 spans, which puts two cells on each row.
                spanSizeOverride { totalSpanCount, _, _ ->
                    totalSpanCount / spanCount
                }
            }.addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun desireItemOnClick(
            controller: StockCollectionController,
            item: StockCollectionItem,
            model: StockCollectionItemViewModel_,
            holder: StockCollectionItemView,
            view: View,
            position: Int
        ) {
            controller.callback?.invoke(item)
        }
    }

}
