package items

import android.net.Uri
import android.view.ViewParent
import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.valvotec.R

/**
 * One image of the album in the picker grid; [index] is its position in the paged list.
 */
class ImageItemModel(val uri: Uri, val index: Int) : EpoxyModelWithHolder<ImageItemHolder>() {

    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_picker_image

    override fun createNewHolder(parent: ViewParent): ImageItemHolder = ImageItemHolder()

    override fun bind(holder: ImageItemHolder) {
        // Coil replaces any earlier request on this ImageView, so a recycled tile shows only this
        // uri.
        holder.image.load(uri)
        holder.root.setOnClickListener(clickListener)
    }

    override fun unbind(holder: ImageItemHolder) {
        holder.root.setOnClickListener(null)
    }

    /**
     * index is compared too, so the same uri at a new position rebinds; the listener is not
     * compared.
     */
    override fun equals(other: Any?): Boolean =
        other is ImageItemModel && super.equals(other) && uri == other.uri && index == other.index

    /**
     * This folds the same fields as equals, each multiplied by 31.
     */
    override fun hashCode(): Int = (super.hashCode() * 31 + uri.hashCode()) * 31 + index
}
