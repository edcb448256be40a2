package items

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.valvotec.R

/**
 * The tile shown in the picker grid while the image permission is not granted.
 */
class PermissionItemModel : EpoxyModelWithHolder<PermissionItemHolder>() {

    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_picker_permission

    override fun createNewHolder(parent: ViewParent): PermissionItemHolder = PermissionItemHolder()

    override fun bind(holder: PermissionItemHolder) {
        // A null listener is accepted and leaves the tile without a click handler.
        holder.root.setOnClickListener(clickListener)
    }

    override fun unbind(holder: PermissionItemHolder) {
        // Cleared so that a recycled tile drops this model's listener.
        holder.root.setOnClickListener(null)
    }
}
