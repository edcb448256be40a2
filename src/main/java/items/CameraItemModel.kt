package items

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.valvotec.R

/**
 * The camera tile at the start of the picker grid.
 */
class CameraItemModel : EpoxyModelWithHolder<CameraItemHolder>() {

    /**
     * This is not part of equals, so changing only the listener does not trigger a rebind.
     */
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_picker_camera

    override fun createNewHolder(parent: ViewParent): CameraItemHolder = CameraItemHolder()

    override fun bind(holder: CameraItemHolder) {
        holder.root.setOnClickListener(clickListener)
    }

    override fun unbind(holder: CameraItemHolder) {
        // Cleared so that a recycled tile drops this model's listener.
        holder.root.setOnClickListener(null)
    }
}
