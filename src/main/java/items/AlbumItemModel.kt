package items

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.valvotec.R
import model.PickerImage

/**
 * One row of the album list: the album's name.
 */
class AlbumItemModel(val album: PickerImage) : EpoxyModelWithHolder<AlbumItemHolder>() {

    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_picker_album

    override fun createNewHolder(parent: ViewParent): AlbumItemHolder = AlbumItemHolder()

    override fun bind(holder: AlbumItemHolder) {
        holder.name.text = album.name
        // A null listener is accepted and leaves the row without a click handler.
        holder.root.setOnClickListener(clickListener)
    }

    override fun unbind(holder: AlbumItemHolder) {
        // Cleared so that a recycled row does not keep this model's listener.
        holder.root.setOnClickListener(null)
    }

    /**
     * clickListener is left out of equals, so changing only the listener does not rebind the row.
     */
    override fun equals(other: Any?): Boolean =
        other is AlbumItemModel && super.equals(other) && album == other.album

    override fun hashCode(): Int = super.hashCode() * 31 + album.hashCode()
}
