package items

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * View of the tile that asks for the image permission again.
 */
class PermissionItemHolder : EpoxyHolder() {
    lateinit var root: View

    override fun bindView(itemView: View) {
        // The whole tile is the click target, so no child views are looked up.
        root = itemView
    }
}
