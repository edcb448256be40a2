/*
 * Base grid tile for a template. After the caller sets item, gridCol and the optional click and
 * load-more callbacks, bind loads the thumbnail, sizes the tile, fills in the title, pro badge and
 * border, and then wires clicks. Subclasses change only applyAspectRatio, which bind calls to fix
 * the preview's shape.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import extensions.onClick
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Template
import viewbinding.HomeTemplateItemBinding

open class HomeTemplateItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Must be set before bind or applyAspectRatio is called, since both read it.
     */
    lateinit var item: Template
    /**
     * Column count kept as text; a non-numeric or empty value counts as 2 when the container width
     * is computed.
     */
    var gridCol = ""
    var clickListener: OnClickListener? = null
    var loadMore: (() -> Unit)? = null

    val binding = HomeTemplateItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The default shape comes from TemplateHelpers.dimensionRatioOf(item); subclasses replace it
     * with a fixed ratio string.
     */
    open fun applyAspectRatio() {
        binding.previewWithThumbnail.apply {
            val rlp = layoutParams as ConstraintLayout.LayoutParams
            rlp.dimensionRatio = com.facebook.internal.TemplateHelpers.dimensionRatioOf(item)
            layoutParams = rlp
        }
    }

    fun bind() {
        // Uses the full display width from the system resources. For example, a 1080px display
        // with gridCol "3" gives 360, and an empty gridCol gives 540.
        val containerWidth =
            Resources.getSystem().displayMetrics.widthPixels / (gridCol.toFloatOrNull() ?: 2f)
        val thumbnailUrl = item.optimizeThumbnailUrl
        binding.progress.isVisible = true
        binding.viewThumbnail.setImageResource(R.drawable.bg_white_rounded_corner_12dp)
        val onError: (ImageRequest, ErrorResult) -> Unit = { _, _ ->
            binding.viewThumbnail.setImageResource(R.drawable.ic_image_place_holder)
            binding.progress.isVisible = false
        }
        val onSuccess: (ImageRequest, SuccessResult) -> Unit = { _, _ ->
            binding.progress.isVisible = false
        }
        // A blank or missing URL falls back to TemplateViewUtils.getThumbnailAttr, whose block
        // attaches the same listeners.
        if (!thumbnailUrl.isNullOrBlank()) {
            binding.viewThumbnail.load(thumbnailUrl) {
                listener(onError = onError, onSuccess = onSuccess)
            }
        } else {
            TemplateViewUtils.getThumbnailAttr(this, item, containerWidth.toInt()) {
                it.listener(onError = onError, onSuccess = onSuccess)
            }
        }

        binding.run {
            applyAspectRatio()

            val gridItemSize = TemplateViewUtils.calculateGridItemSize(
                gridCol,
                com.facebook.internal.TemplateHelpers.aspectRatioOf(item)
            )

            // Only a non-null size changes the tile's width; otherwise the existing width stays.
            if (gridItemSize != null) {
                layoutParams = layoutParams.apply {
                    width = gridItemSize.first
                }
            }

            val titleText = com.android.billingclient.api.AppUtils.stringByName(context, item.titleIdName) ?: item.title ?: ""
            title.isVisible = !titleText.isBlank()
            title.text = titleText

            // The pro badge shows when requiredPro is true.
            iconPro.isVisible = com.android.billingclient.api.AppUtils.isTrue(item.requiredPro)
            // The match ignores case, so "#FFFFFF" also gets the gray stroke; a null background or
            // colour removes the foreground.
            val hasBorder = item.background?.color?.contains("#ffffff", true) == true
            val foreground = if (hasBorder) ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp) else null
            previewWithThumbnail.foreground = foreground

            applyAspectRatio()
            // The listener is read at click time, so a clickListener assigned after bind still
            // takes effect.
            onClick { clickListener?.onClick(it) }
            // loadMore runs at the end of every bind, once the tile is filled.
            loadMore?.invoke()
        }
    }
}
