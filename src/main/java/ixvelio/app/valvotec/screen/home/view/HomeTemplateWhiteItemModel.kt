/*
 * Describes one home-screen template cell for an Epoxy list, building a HomeTemplateWhiteItemView
 * in code and feeding it a Template, a grid column value, an optional dimension ratio and a click
 * listener. The chained setters record each assigned attribute in a bit set, and addTo refuses the
 * model unless item and gridCol were set. bind copies the four fields onto the view, copying only
 * the changed ones when a previous model is given. handlePostBind then uses those view fields to
 * size the cell, load or render the thumbnail and fill the title. equals and hashCode use the same
 * fields, so Epoxy can tell when a rebind is needed.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Template

open class HomeTemplateWhiteItemModel : EpoxyModel<HomeTemplateWhiteItemView>(),
    GeneratedModel<HomeTemplateWhiteItemView> {
    @JvmField
    var item: Template? = null

    @JvmField
    var gridCol: String? = null

    /**
     * Bit 0 marks item, 1 gridCol, 2 maxDimension and 3 clickListener as set by their setters;
     * only bits 0 and 1 are checked.
     */
    @JvmField
    val assignedAttributes = BitSet(4)

    @JvmField
    var maxDimension: String? = null

    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: HomeTemplateWhiteItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: HomeTemplateWhiteItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = view.binding
        // The preview area always takes the template's own ratio, while the outer container
        // prefers maxDimension when one was given.
        binding.previewContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = com.facebook.internal.TemplateHelpers.dimensionRatioOf(view.item)
        }
        binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = view.maxDimension ?: com.facebook.internal.TemplateHelpers.dimensionRatioOf(view.item)
        }

        // The width from the grid size calculation replaces the MATCH_PARENT width set in
        // buildView; when the calculation returns null, the width stays as it was.
        TemplateViewUtils.calculateGridItemSize(view.gridCol, com.facebook.internal.TemplateHelpers.aspectRatioOf(view.item))
            ?.let { (itemWidth, _) ->
                view.updateLayoutParams {
                    width = itemWidth
                }
            }

        // A gridCol that is not a number falls back to two columns; for example, on a 1080 px wide
        // screen gridCol "3" gives maxDim 360 and "abc" gives 540.
        val spanCount = view.gridCol.toFloatOrNull() ?: 2.0f
        val maxDim = Resources.getSystem().displayMetrics.widthPixels / spanCount
        val thumbnailUrl = view.item.optimizeThumbnailUrl
        // With a URL, the image loads at the view's thumbnailSize. Without one, the thumbnail
        // fills its parent and is rendered locally, and HomeEventHandler branch 0 loads the
        // resulting Uri into this same viewThumbnail.
        if (!thumbnailUrl.isNullOrBlank()) {
            binding.viewThumbnail.load(thumbnailUrl) {
                placeholder(R.drawable.ic_image_place_holder)
            }
            binding.viewThumbnail.updateLayoutParams {
                width = view.thumbnailSize
                height = view.thumbnailSize
            }
        } else {
            binding.viewThumbnail.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // Render template thumbnail
            TemplateViewUtils.loadThumbnail(view, view.item, maxDim.toInt(), HomeEventHandler(view, 0))
        }
        // The string resource named by titleIdName wins, then the template's plain title, then an
        // empty string, which hides the title view.
        val title = com.android.billingclient.api.AppUtils.stringByName(view.context, view.item.titleIdName)
            ?: view.item.title ?: ""
        binding.title.apply {
            visibility = if (title.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            text = title
        }
        // Uses the listener that bind copied onto the view, so a null listener removes any earlier
        // one.
        view.setOnClickListener(view.clickListener)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // These checks run after the model has been added, and a missing gridCol is reported
        // before a missing item.
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    /**
     * The listener is compared only by whether it is null, so replacing one non-null listener with
     * another leaves the view holding the old one; the other fields are compared with equals.
     */
    override fun bind(view: HomeTemplateWhiteItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is HomeTemplateWhiteItemModel) {
            view.clickListener = clickListener
            view.maxDimension = maxDimension
            view.gridCol = gridCol
            view.item = item
        } else {
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (maxDimension != previousModel.maxDimension) {
                view.maxDimension = maxDimension
            }
            if (gridCol != previousModel.gridCol) {
                view.gridCol = gridCol
            }
            if (item != previousModel.item) {
                view.item = item
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HomeTemplateWhiteItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (gridCol != other.gridCol) {
            return false
        }
        if (maxDimension != other.maxDimension) {
            return false
        }
        // Listeners count as equal whenever both are null or both are set, matching bind and
        // hashCode.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun bind(view: HomeTemplateWhiteItemView) {
        view.clickListener = clickListener
        view.maxDimension = maxDimension
        view.gridCol = gridCol
        view.item = item
    }

    override fun buildView(parent: ViewGroup): View {
        val view = HomeTemplateWhiteItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four empty slots, each hashed as 0
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (gridCol?.hashCode() ?: 0)
        result = 31 * result + (maxDimension?.hashCode() ?: 0)
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun getDefaultLayout(): Int {
        // The view comes from buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * The cell spans every column of a grid layout manager, whatever gridCol says.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

    override fun getViewType(): Int = 0

    override fun id(id: Long): HomeTemplateWhiteItemModel {
        super.id(id)
        return this
    }

    override fun unbind(view: HomeTemplateWhiteItemView) {
        view.clickListener = null
    }

    override fun toString(): String {
        return "HomeTemplateWhiteItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol +
            ", maxDimension_String=" + maxDimension + ", clickListener_OnClickListener=" + clickListener +
            "}" + super.toString()
    }

    /**
     * Each setter marks its bit and calls onMutation before changing the field, so Epoxy can
     * report a change made after the model was added.
     */
    fun item(item: Template): HomeTemplateWhiteItemModel {
        assignedAttributes.set(0)
        onMutation()
        this.item = item
        return this
    }

    fun gridCol(gridCol: String): HomeTemplateWhiteItemModel {
        assignedAttributes.set(1)
        onMutation()
        this.gridCol = gridCol
        return this
    }

    fun maxDimension(maxDimension: String?): HomeTemplateWhiteItemModel {
        assignedAttributes.set(2)
        onMutation()
        this.maxDimension = maxDimension
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): HomeTemplateWhiteItemModel {
        assignedAttributes.set(3)
        onMutation()
        this.clickListener = clickListener
        return this
    }
}
