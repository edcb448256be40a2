package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view

import androidx.annotation.StringRes
import ixvelio.app.valvotec.R

/** The tabs of the insert/replace sheet. */
enum class InsertTab(@StringRes val titleRes: Int) {
    /**
     * Each tab carries its title resource, shown by TabItemView.
     */
    GALLERY(R.string.insert_layer_tab_gallery),
    GRAPHIC(R.string.insert_layer_tab_graphic),
    STOCK(R.string.insert_layer_tab_stock),
    COLLECTION(R.string.insert_layer_tab_collection),
}

/** One tab of the strip and whether it is the selected one. */
data class TabItem(val tab: InsertTab, val selected: Boolean)
