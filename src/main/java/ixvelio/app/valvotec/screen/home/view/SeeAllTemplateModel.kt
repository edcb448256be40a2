package ixvelio.app.valvotec.screen.home.view

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.valvotec.R

/** The "see all" card at the end of a category carousel. */
class SeeAllTemplateModel : EpoxyModel<View>() {
    private var clickListener: View.OnClickListener? = null

    fun clickListener(clickListener: View.OnClickListener?): SeeAllTemplateModel {
        // onMutation comes first so Epoxy can reject edits after the model is added.
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.home_see_all_item

    override fun bind(view: View) {
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        // Clearing the listener stops a recycled view from calling this model's listener.
        view.setOnClickListener(null)
    }

    /**
     * Listeners compare only by presence, since each build makes a new one.
     */
    override fun equals(other: Any?): Boolean =
        other is SeeAllTemplateModel && super.equals(other) && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = 31 * super.hashCode() + if (clickListener != null) 1 else 0
}
