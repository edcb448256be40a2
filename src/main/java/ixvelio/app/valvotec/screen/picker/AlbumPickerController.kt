package ixvelio.app.valvotec.screen.picker

import android.view.View
import com.airbnb.epoxy.EpoxyController
import items.AlbumItemModel
import model.PickerImage

/**
 * The album list; a tap on a row hands its album to [onAlbumClick].
 */
class AlbumPickerController(
    private val onAlbumClick: (PickerImage) -> Unit
) : EpoxyController() {

    var albums: List<PickerImage> = emptyList()
        set(value) {
            field = value
            // Only assigning a new list rebuilds the rows; changing the old list in place does
            // not.
            requestModelBuild()
        }

    override fun buildModels() {
        for (album in albums) {
            AlbumItemModel(album).apply {
                // Rows are keyed by album.id across rebuilds, so each album needs its own id.
                id(album.id)
                clickListener = View.OnClickListener { onAlbumClick(album) }
            }.addTo(this)
        }
    }
}
