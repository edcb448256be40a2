package items

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * View of the camera tile in the picker grid.
 */
class CameraItemHolder : EpoxyHolder() {
    lateinit var root: View

    override fun bindView(itemView: View) {
        // The whole tile is the click target, so no child views are looked up.
        root = itemView
    }
}
