/*
 * Drives a RecentTemplateItemView as an Epoxy list item. Chained setters record the template,
 * column count, selection flags and click listener, and addTo rejects the model when item or
 * gridCol was never set. Epoxy then calls handlePreBind, one of the bind overloads and
 * handlePostBind, in that order. bind copies the model's fields onto the view, and handlePostBind
 * reads them back from the view to load the thumbnail, size the tile, toggle the more button or
 * the checkbox for select mode, and wire clicks. equals and hashCode cover the same fields and
 * treat the listener only as present or absent, so Epoxy's diffing and its change check agree.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import extensions.onClick
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Template
import java.util.BitSet

class RecentTemplateItemViewModel : EpoxyModel<RecentTemplateItemView>(),
    GeneratedModel<RecentTemplateItemView> {

    /**
     * Required; addTo throws unless item(...) was called. handlePostBind reads it as holder.item
     * after bind has copied it.
     */
    var item: Template? = null

    /**
     * Column count kept as text; handlePostBind parses it with toFloatOrNull and uses 2 when it is
     * not a number.
     */
    var gridCol: String? = null

    // Bit 0 marks item as set, bit 1 marks gridCol as set
    val assignedAttributes = BitSet(6)

    var templateSelected: Boolean = false

    var selectMode: Boolean = false

    var clickListener: View.OnClickListener? = null

    /**
     * Runs before bind. Epoxy compares the model's current hashCode with the one recorded when it
     * was added and throws with this message if they differ.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: RecentTemplateItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs after bind, so every holder field read here already holds this model's values.
     */
    override fun handlePostBind(holder: RecentTemplateItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Worked example: a 1080px-wide display with gridCol "3" gives 360, and an empty gridCol
        // gives 540. The width is the whole display's, not the parent's.
        val containerWidth =
            Resources.getSystem().displayMetrics.widthPixels / (holder.gridCol.toFloatOrNull() ?: 2f)
        val optimizeThumbnailUrl = holder.item.optimizeThumbnailUrl
        val binding = holder.binding
        // A recycled tile starts from the spinner and a rounded white background, so it doesn't
        // show the previous template's image while the new one loads.
        binding.progress.isVisible = true
        binding.viewThumbnail.setImageResource(R.drawable.bg_white_rounded_corner_12dp)
        // onStart turns the spinner back on when the request starts, and both finishing paths turn
        // it off; an error also swaps in the placeholder image.
        val onStart: (ImageRequest) -> Unit = {
            holder.binding.progress.isVisible = true
        }
        val onError: (ImageRequest, ErrorResult) -> Unit = { _, _ ->
            holder.binding.viewThumbnail.setImageResource(R.drawable.ic_image_place_holder)
            holder.binding.progress.isVisible = false
        }
        val onSuccess: (ImageRequest, SuccessResult) -> Unit = { _, _ ->
            holder.binding.progress.isVisible = false
        }
        // Without a non-blank optimized URL, TemplateViewUtils.getThumbnailAttr receives the
        // holder, the item and the integer container width, and its block attaches the same three
        // listeners.
        if (!optimizeThumbnailUrl.isNullOrBlank()) {
            binding.viewThumbnail.load(optimizeThumbnailUrl) {
                listener(onStart = onStart, onError = onError, onSuccess = onSuccess)
            }
        } else {
            TemplateViewUtils.getThumbnailAttr(holder, holder.item, containerWidth.toInt()) {
                it.listener(onStart = onStart, onError = onError, onSuccess = onSuccess)
            }
        }
        holder.applyAspectRatio()

        // When calculateGridItemSize returns a pair, its first value becomes the tile's width; a
        // null result leaves the width from buildView or an earlier bind in place.
        val gridItemSize = TemplateViewUtils.calculateGridItemSize(
            holder.gridCol,
            com.facebook.internal.TemplateHelpers.aspectRatioOf(holder.item)
        )
        if (gridItemSize != null) {
            holder.layoutParams = holder.layoutParams.apply {
                width = gridItemSize.first
            }
        }

        // Select mode swaps the more button for the checkbox; templateSelected is shown through
        // the checkbox's selected state, not a checked state.
        binding.ivMore.isVisible = !holder.selectMode
        binding.checkbox.isVisible = holder.selectMode
        binding.checkbox.isSelected = holder.templateSelected

        // The title falls back from the named string to item.title and then to an empty string; a
        // blank result hides the title view.
        val titleText = com.android.billingclient.api.AppUtils.stringByName(holder.context, holder.item.titleIdName)
            ?: holder.item.title ?: ""
        binding.title.isGone = titleText.isBlank()
        binding.title.text = titleText

        // A colour containing #ffffff in any case, such as "#FFFFFF", gets a gray stroke
        // foreground; a null background or colour clears the foreground.
        val hasBorder = holder.item.background?.color?.contains("#ffffff", true) == true
        val foreground = if (hasBorder) ContextCompat.getDrawable(holder.context, R.drawable.bg_stroke_gray_corner_8dp) else null
        binding.previewWithThumbnail.foreground = foreground

        holder.applyAspectRatio()
        // Both listeners read holder.clickListener when clicked, so after unbind nulls it, clicks
        // do nothing.
        holder.onClick { holder.clickListener?.onClick(it) }
        binding.ivMore.onClick { holder.clickListener?.onClick(it) }
        binding.checkbox.onClick(ItemClickHandler(holder, 3))
        holder.loadMore?.invoke()
    }

    /**
     * Builds the view in code instead of inflating a layout. The width fills the parent and the
     * height wraps; handlePostBind may later replace the width.
     */
    override fun buildView(parent: ViewGroup): View {
        return RecentTemplateItemView(parent.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun id(id: Long): RecentTemplateItemViewModel {
        super.id(id)
        return this
    }

    /**
     * Full bind copies every field and clears loadMore. The !! hold for models that passed addTo,
     * since both required setters take non-null values.
     */
    override fun bind(holder: RecentTemplateItemView) {
        holder.clickListener = clickListener
        holder.gridCol = gridCol!!
        holder.templateSelected = templateSelected
        holder.loadMore = null
        holder.item = item!!
        holder.selectMode = selectMode
    }

    /**
     * Drops both callbacks, so a recycled view holds neither of them until it is bound again.
     */
    override fun unbind(holder: RecentTemplateItemView) {
        holder.clickListener = null
        holder.loadMore = null
    }

    /**
     * After super.addTo and addWithDebugValidation, gridCol is checked before item, so a model
     * missing both reports gridCol.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    /**
     * Partial bind, used when Epoxy rebinds with the previous model: only fields that differ are
     * copied. A previous model of another type falls back to the full bind. The listener is copied
     * only when it goes from set to unset or back, so replacing one non-null listener with another
     * leaves the holder's current one. loadMore is not touched here.
     */
    override fun bind(holder: RecentTemplateItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is RecentTemplateItemViewModel) {
            bind(holder)
            return
        }
        if ((clickListener == null) != (previousModel.clickListener == null)) {
            holder.clickListener = clickListener
        }

        if (gridCol != previousModel.gridCol) {
            holder.gridCol = gridCol!!
        }

        if (templateSelected != previousModel.templateSelected) {
            holder.templateSelected = templateSelected
        }

        if (item != previousModel.item) {
            holder.item = item!!
        }

        if (selectMode != previousModel.selectMode) {
            holder.selectMode = selectMode
        }
    }

    /**
     * Every tile takes the whole row of a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * A fixed view type replaces Epoxy's default, which derives the type from the layout resource
     * and would reach getDefaultLayout's exception.
     */
    override fun getViewType(): Int {
        return 0
    }

    /**
     * Always throws; buildView and getViewType are overridden so that Epoxy doesn't need a layout
     * resource.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Listener identity is ignored, only whether one is set, matching the diff in bind(holder, previousModel).
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (!(other is RecentTemplateItemViewModel)) {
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
        if (templateSelected != other.templateSelected) {
            return false
        }
        if (selectMode != other.selectMode) {
            return false
        }
        return if ((clickListener == null) != (other.clickListener == null)) {
            false
        } else true
    }

    /**
     * Must agree with equals. Each boolean adds 1 or 0, and the listener adds only whether it is
     * set, so swapping one non-null listener for another keeps the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (gridCol?.hashCode() ?: 0)
        result = 31 * result + (if (templateSelected) 1 else 0)
        result = 31 * result + (if (selectMode) 1 else 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        result = 31 * result + 0
        return result
    }

    override fun toString(): String {
        return "RecentTemplateItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol +
            ", templateSelected_Boolean=" + templateSelected + ", selectMode_Boolean=" + selectMode +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    /**
     * Each setter marks its bit and calls onMutation before writing, so Epoxy's validation can
     * reject a change to an added model; it then returns this for chaining.
     */
    fun item(item: Template): RecentTemplateItemViewModel {
        assignedAttributes.set(0)
        onMutation()
        this.item = item
        return this
    }

    fun gridCol(gridCol: String): RecentTemplateItemViewModel {
        assignedAttributes.set(1)
        onMutation()
        this.gridCol = gridCol
        return this
    }

    fun templateSelected(templateSelected: Boolean): RecentTemplateItemViewModel {
        assignedAttributes.set(2)
        onMutation()
        this.templateSelected = templateSelected
        return this
    }

    fun selectMode(selectMode: Boolean): RecentTemplateItemViewModel {
        assignedAttributes.set(3)
        onMutation()
        this.selectMode = selectMode
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): RecentTemplateItemViewModel {
        assignedAttributes.set(4)
        onMutation()
        this.clickListener = clickListener
        return this
    }
}
