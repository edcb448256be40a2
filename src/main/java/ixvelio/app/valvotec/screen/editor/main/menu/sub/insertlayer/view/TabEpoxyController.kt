package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockActionListener

/** The sheet's tab strip; a tap selects the tab and calls the callback with it. */
class TabEpoxyController : EpoxyController() {

    /**
     * Called after the tapped tab becomes the selected one.
     */
    var callback: ((InsertTab) -> Unit)? = null

    private var items: List<InsertTab> = emptyList()
    private var selected: InsertTab? = null

    fun setItems(items: List<InsertTab>) {
        this.items = items
        // Keeps the selection while it is still listed, else picks the first tab, or none for an
        // empty list.
        if (selected !in items) selected = items.firstOrNull()
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { tab ->
            val item = TabItem(tab, tab == selected)
            TabItemViewModel_().apply {
                // The enum name gives each tab a stable model id across rebuilds.
                id(tab.name)
                item(item)
                clickListener(StockActionListener(this@TabEpoxyController, item))
            }.addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun onTabClick(
            controller: TabEpoxyController,
            item: TabItem,
            model: TabItemViewModel_,
            view: TabItemView,
            v: View,
            position: Int
        ) {
            // selected is set before the callback runs, so the rebuild shows the tapped tab as
            // selected.
            controller.selected = item.tab
            controller.requestModelBuild()
            controller.callback?.invoke(item.tab)
        }
    }
}
