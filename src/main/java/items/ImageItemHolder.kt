package items

import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.valvotec.R

/**
 * Views of one image tile in the picker grid.
 */
class ImageItemHolder : EpoxyHolder() {
    lateinit var root: View
    lateinit var image: ImageView

    override fun bindView(itemView: View) {
        root = itemView
        // A layout without an image view fails here, because image is non-null.
        image = itemView.findViewById(R.id.image)
    }
}
