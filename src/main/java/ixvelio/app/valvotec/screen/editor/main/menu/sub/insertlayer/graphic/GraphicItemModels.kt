package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import ixvelio.app.valvotec.data.editor.ImageGraphicCategory

/** The Epoxy model of a graphic cell, under its generated name. */
typealias GraphicItemViewModel_ = GraphicItemViewModel

/** Where an image path of the graphic lists loads from: a URL as it is, else a bundled asset. */
fun ImageGraphicCategory.imageUrl(): String =
    if (path.contains("://")) path else "file:///android_asset/$path"

/** Adds one cell per item; a tap calls the controller's callback with the item and its position. */
internal fun BaseListEpoxyController<ImageGraphicCategory>.buildGraphicModels(controller: EpoxyController) {
    items.forEachIndexed { position, item ->
        GraphicItemViewModel_().apply {
            // Model ids come from item ids, so two items sharing an id would clash in Epoxy.
            id(item.id)
            url(item.imageUrl())
            requirePro(item.requirePro)
            // One column of a grid each.
            spanSizeOverride { _, _, _ -> 1 }
            // Position is the index at build time; a null callback makes the tap do nothing.
            clickListener(OnModelClickListener<GraphicItemViewModel_, GraphicItemView> { _, _, _, _ -> callback?.invoke(item, position) })
        }.addTo(controller)
    }
}
