package ixvelio.app.valvotec.screen.home.view

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.valvotec.R

/** The home top action row: photo library (iv_photo) and camera (iv_take_photo). */
class SubscriptionAdapter : EpoxyModel<View>() {
    private var clickListener: View.OnClickListener? = null

    fun clickListener(clickListener: View.OnClickListener?): SubscriptionAdapter {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.home_top_action_view

    override fun bind(view: View) {
        // Both buttons share one listener, which gets the clicked view and can tell them apart by
        // its id.
        view.findViewById<View>(R.id.iv_photo).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.iv_take_photo).setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        // Clearing both stops a recycled row from calling this model's listener.
        view.findViewById<View>(R.id.iv_photo).setOnClickListener(null)
        view.findViewById<View>(R.id.iv_take_photo).setOnClickListener(null)
    }

    /**
     * Listeners compare only by presence, since each build makes a new one; hashCode follows the
     * same rule.
     */
    override fun equals(other: Any?): Boolean =
        other is SubscriptionAdapter && super.equals(other) && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = 31 * super.hashCode() + if (clickListener != null) 1 else 0
}
