/*
 * Builds one selectable menu row per filter item and highlights the selected one. Replacing the
 * list, the selection or the callback rebuilds the models. Clicking a row selects it and then
 * passes the item to callbacks.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import rk.adjustFilterItems
import kotlin.properties.Delegates

class AdjustMenuEpoxyController(val context: Context) : EpoxyController() {

    // Every change rebuilds the menu models.
    var items: List<FilterItem> by Delegates.observable(adjustFilterItems()) { _, _, _ -> requestModelBuild() }
        /**
         * Only this class can replace the list, and changing an item's value in place does not
         * request a rebuild.
         */
        private set
    var selectedItem: FilterItem? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((FilterItem) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEach { item ->
            val title = context.getString(item.titleRes)
            filterItemModel {
                id(item.id)
                icon(item.iconRes)
                title(title)
                selected(selectedItem == item)
                onClick { view ->
                    selectedItem = item
                    callbacks?.invoke(item)
                }
            }
        }
    }
}
