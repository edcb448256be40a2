package ixvelio.app.valvotec.screen.home.view

import android.net.Uri
import android.view.View
import android.widget.ImageView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.valvotec.R

/** The cutout row above the categories: shows the cut-out image. */
class CutoutModel : EpoxyModel<ImageView>() {
    private var uri: Uri? = null
    private var clickListener: View.OnClickListener? = null

    fun uri(uri: Uri): CutoutModel {
        // onMutation comes before the change so Epoxy can reject edits to a model already added.
        onMutation()
        this.uri = uri
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): CutoutModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.home_cutout_item

    override fun bind(view: ImageView) {
        view.load(uri)
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: ImageView) {
        // Clearing the listener stops a recycled view from calling this model's listener.
        view.setOnClickListener(null)
    }

    /**
     * Listeners compare only by presence: a new lambda each build would never be equal and would
     * force a rebind.
     */
    override fun equals(other: Any?): Boolean =
        other is CutoutModel && super.equals(other) && uri == other.uri &&
            (clickListener == null) == (other.clickListener == null)

    /**
     * Must agree with equals, so the listener adds only whether it is set.
     */
    override fun hashCode(): Int =
        (31 * super.hashCode() + (uri?.hashCode() ?: 0)) * 31 + if (clickListener != null) 1 else 0
}
