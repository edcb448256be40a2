/*
 * Binds one template tile of a resize picker grid through Epoxy. The item and gridCol setters mark
 * required flags that addTo checks. bind copies the fields onto ResizeAspectItemView, either all
 * of them or only the ones that changed. handlePostBind then reads those values back from the view
 * to set the preview and container aspect ratios, a tile width worked out from the column count
 * and the screen width, the thumbnail or original icon, the title and a selection tint. Epoxy's
 * validation calls check before and after binding that no field changed after the model was added
 * to a controller.
 */
package ixvelio.app.valvotec.screen.editor.resize

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.android.billingclient.api.AppUtils
import com.facebook.internal.TemplateHelpers
import units.dpToPx
import java.util.BitSet
import kotlin.math.ceil
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Template
import viewbinding.EditorMenuBinding

/**
 * Epoxy model that binds one template tile into a ResizeAspectItemView. flagsSet records which
 * required attributes were set: bit 0 for item, bit 1 for gridCol.
 */
class ResizeAspectItemModel : EpoxyModel<ResizeAspectItemView>(), GeneratedModel<ResizeAspectItemView> {

    var item: Template? = null

    /**
     * Column count kept as text; handlePostBind parses it as a float, so a value like "2.5" allows
     * a partial last column, and a non-numeric value keeps the width set in buildView.
     */
    var gridCol: String? = null

    val flagsSet = BitSet(5)

    /**
     * Optional ratio string for the outer container; when it is null, the container uses the same
     * ratio as the preview.
     */
    var maxDimension: String? = null

    var itemSelected: Boolean = false

    /**
     * Compared only by whether it is present, in equals, hashCode and bind, so replacing one
     * non-null listener with another does not count as a change.
     */
    var clickListener: View.OnClickListener? = null

    /** Sets the required item (flag bit 0). */
    fun item(item: Template): ResizeAspectItemModel {
        flagsSet.set(0)
        // onMutation runs before the assignment so Epoxy can reject a change to a model that is
        // already added to a controller.
        onMutation()
        this.item = item
        return this
    }

    /** Sets the required column count (flag bit 1). */
    fun gridCol(gridCol: String): ResizeAspectItemModel {
        flagsSet.set(1)
        onMutation()
        this.gridCol = gridCol
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Required flags are checked after the model is added; gridCol is checked first, so a
        // model missing both reports gridCol.
        val flagsModel: BitSet = this.flagsSet
        if (!flagsModel.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!flagsModel.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: ResizeAspectItemView, previousModel: EpoxyModel<*>) {
        // A previous model of another type gives nothing to compare against, so every field is
        // pushed; otherwise only the fields that differ are. The !! calls rely on addTo having
        // rejected models without item or gridCol.
        if (previousModel !is ResizeAspectItemModel) {
            view.setClickListener(clickListener)
            view.setMaxDimension(maxDimension)
            view.setGridCol(gridCol!!)
            view.setItemSelected(itemSelected)
            view.setItem(item!!)
            return
        }
        val currentListener = this.clickListener
        val previousListener = previousModel.clickListener
        if ((currentListener == null) != (previousListener == null)) {
            view.setClickListener(currentListener)
        }
        val previousMaxDimensions = previousModel.maxDimension
        if (this.maxDimension != previousMaxDimensions) {
            view.setMaxDimension(this.maxDimension)
        }
        val previousGridCol = previousModel.gridCol
        if (this.gridCol != previousGridCol) {
            view.setGridCol(this.gridCol!!)
        }
        val previousItemSelected = previousModel.itemSelected
        if (this.itemSelected != previousItemSelected) {
            view.setItemSelected(this.itemSelected)
        }
        val currentItem = this.item
        val previousItem: Template? = previousModel.item
        if (currentItem != previousItem) {
            view.setItem(this.item!!)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ResizeAspectItemModel) {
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
        if (itemSelected != other.itemSelected) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun bind(view: ResizeAspectItemView) {
        view.setClickListener(clickListener)
        view.setMaxDimension(maxDimension)
        view.setGridCol(gridCol!!)
        view.setItemSelected(itemSelected)
        view.setItem(item!!)
    }

    override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.context
        val view = ResizeAspectItemView(context, null)
        // Width starts as MATCH_PARENT; handlePostBind replaces it with a computed width when
        // gridCol parses as a number.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        val s3: Int = result * 31 + (item?.hashCode() ?: 0)
        val s4: Int = s3 * 31 + (gridCol?.hashCode() ?: 0)
        val s5: Int = s4 * 31 + (maxDimension?.hashCode() ?: 0)
        // The boolean and the listener's presence hash as 1 or 0, which matches how equals
        // compares them.
        val s6: Int = s5 * 31 + if (this.itemSelected) 1 else 0
        return s6 * 31 +
            if (this.clickListener != null) 1 else 0
    }

    override fun getDefaultLayout(): Int {
        // Views come only from buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(spanSize: Int, position: Int, itemCount: Int): Int = spanSize

    override fun getViewType(): Int = 0

    override fun id(id: Long): EpoxyModel<ResizeAspectItemView> {
        super.id(id)
        return this
    }

    override fun unbind(view: ResizeAspectItemView) {
        // Clearing the listener keeps a recycled view from calling this model's listener.
        view.setClickListener(null)
    }

    override fun toString(): String {
        return "ResizeAspectItemViewModel_{" +
            "item_Template=" + item +
            ", gridCol_String=" + gridCol +
            ", maxDimension_String=" + maxDimension +
            ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener +
            "}" +
            super.toString()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ResizeAspectItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: ResizeAspectItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Everything from here reads the values that bind has just stored on the view, not the
        // model's own fields.
        val config: Template = view.item
        // The original template always gets a square preview; any other uses its aspect ratio,
        // raised to at least 0.25 and written over 100, so 0.75 gives "75:100" and 0.1 gives
        // "25:100".
        val ratio: String =
            if (config.id == "Template_Original_Id") {
                "1:1"
            } else {
                "${(TemplateHelpers.aspectRatioOf(view.item).coerceAtLeast(0.25f) * 100).toInt()}:100"
            }
        val binding: EditorMenuBinding = view.binding
        val constraint = binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams
        constraint.dimensionRatio = ratio
        binding.previewContainer.layoutParams = constraint
        val constraint1 = binding.container.layoutParams as ConstraintLayout.LayoutParams
        constraint1.dimensionRatio = view.maxDimension ?: ratio
        binding.container.layoutParams = constraint1
        val columns = view.gridCol
        val aspectRatio = TemplateHelpers.aspectRatioOf(view.item)
        // The screen width, less the side and gap spacing, is spread over the column count, and
        // the ceiling counts one more gap for a partial column. If dpToPx gave 40 and 30 px on a
        // 1080 px screen, 3 columns give (1080 - 80 - 60) / 3 ≈ 313, and 2.5 columns give (1080 -
        // 40 - 60) / 2.5 = 392.
        val itemSize = columns.toFloatOrNull()?.let { gridCol ->
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val sideSpacing = 16.0f.dpToPx()
            val itemSpacing = 12.0f.dpToPx()
            // A whole column count keeps spacing on both sides, a fractional one only on the leading side
            val sideCount = if (gridCol == gridCol.toInt().toFloat()) 2 else 1
            val width: Float = (screenWidth - sideCount * sideSpacing - (ceil(gridCol) - 1) * itemSpacing) / gridCol
            Pair(
                width.toInt(),
                (width / aspectRatio).toInt()
            )
        }
        // Only the width is applied; the height still follows the container's dimension ratio.
        if (itemSize != null) {
            val layoutParams2 = view.layoutParams
            layoutParams2.width = itemSize.first
            view.layoutParams = layoutParams2
        }
        view.isSelected = view.itemSelected

        val template: Template = view.item
        val isOriginal: Boolean = template.id == "Template_Original_Id"
        val viewOriginal: ImageView = binding.viewOriginal
        val viewThumbnail: ImageView = binding.viewThumbnail
        // The original template shows the static original icon. Any other template shows its
        // thumbnail, which is loaded through Coil with a placeholder only when an optimized
        // thumbnail URL exists.
        if (isOriginal) {
            viewThumbnail.visibility = View.GONE
            viewOriginal.visibility = View.VISIBLE
        } else {
            viewThumbnail.visibility = View.VISIBLE
            viewOriginal.visibility = View.GONE
            val optimizeThumbnailUrl: String? = view.item.optimizeThumbnailUrl
            if (optimizeThumbnailUrl != null) {
                val imageLoader: ImageLoader = Coil.imageLoader(viewThumbnail.context)
                val build = ImageRequest.Builder(viewThumbnail.context)
                build.data(optimizeThumbnailUrl)
                build.target(viewThumbnail)
                build.placeholder(R.drawable.ic_image_place_holder)
                imageLoader.enqueue(build.build())
            }
        }
        val context: Context = view.context
        // The title is a string looked up by titleIdName, then the template's own title, then an
        // empty string.
        var titleName: String = AppUtils.stringByName(context, view.item.titleIdName) ?: (view.item.title ?: "")
        (binding.contentE as TextView).text = titleName
        val isSelected: Boolean = view.itemSelected
        var imageTintList: ColorStateList? = null
        // A tint applies only when the tile is selected and it is either the original template or
        // a template whose thumbnail tint is valid; otherwise both images are untinted.
        if (!isSelected || view.item.id != "Template_Original_Id" && !view.item.isThumbnailTintValid()) {
            imageTintList = null
        } else {
            val context1: Context = view.context
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context1, R.color.purple_400))
        }
        viewThumbnail.imageTintList = imageTintList
        viewOriginal.imageTintList = imageTintList
        // The root view's click handler is taken from the listener that bind stored on the view.
        view.setOnClickListener(view.clickListener)
    }
}
