/*
 * Rescales layers after a canvas resize. It snapshots each layer's transform, applies the new
 * aspect ratio and computes the content size for FILL or FIT. It then maps each transform's center
 * and scale into that size before setting it on the matching LayerView. Layers without a transform
 * are left untouched.
 */
package app.editor.actions

import android.util.Size
import android.view.View
import layers.LayerView
import sizes.SizeUtils
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.resize.ResizeActivity

class ResizeLayersCoroutine(
    val activity: LayerEditorActivity,
    val resizeResult: ResizeActivity.ResizeResult
) {

    fun run() {
        // Read before setAspectRatio, so the math below starts from the pre-resize transforms.
        val sourceSnapshot = activity.layerItems.map { it to activity.layerTransform(it.layerId) }
        
        activity.setAspectRatio(resizeResult.aspectRatio)
        val sourceRatio = resizeResult.source.ratio
        // Any other resizeType throws IllegalStateException, after the aspect ratio has already
        // been applied.
        val targetSize = when (resizeResult.resizeType) {
            "FILL" -> SizeUtils.cropSize(sourceRatio, resizeResult.aspectRatio.width, resizeResult.aspectRatio.height)
            "FIT" -> {
                val targetWidth = resizeResult.aspectRatio.width
                val targetHeight = resizeResult.aspectRatio.height
                // For a 1000x1000 target with source ratio 2.0, 1.0 is not above 2.0, giving
                // 1000x500; ratio 0.5 gives 500x1000.
                if (targetWidth.toFloat() / targetHeight > sourceRatio) {
                    Size((targetHeight * sourceRatio).toInt(), targetHeight)
                } else {
                    Size(targetWidth, (targetWidth / sourceRatio).toInt())
                }
            }
            else -> error("Illegal Resize Type: ${resizeResult.resizeType}")
        }
        
        // Scale each layer's offset from the canvas center to the new content size.
        val adjustedSnapshot = sourceSnapshot.map { (layer, transform) ->
            val updatedTransform = transform?.let { info ->
                val targetCenterX = (info.centerX - 0.5f) * targetSize.width / resizeResult.aspectRatio.width + 0.5f
                // Content width 500 on a 1000-wide canvas maps centerX 0.75 to 0.25 × 0.5 + 0.5 =
                // 0.625; Y maps the same way with heights.
                val targetCenterY = (info.centerY - 0.5f) * targetSize.height / resizeResult.aspectRatio.height + 0.5f
                // Content width 500 over a stored aspectWidth of 1000 halves both scales evenly.
                val scaleFactor = targetSize.width.toFloat() / info.aspectWidth
                
                info.copy(
                    centerX = targetCenterX,
                    centerY = targetCenterY,
                    scaleX = info.scaleX * scaleFactor,
                    scaleY = info.scaleY * scaleFactor,
                    aspectWidth = resizeResult.aspectRatio.width
                )
            }
            layer to updatedTransform
        }
        
        adjustedSnapshot.forEach { (layer, transform) ->
            if (transform != null) {
                // A missing view or a non-LayerView is skipped by the as? cast.
                activity.preview.layerContainerView.findViewById<View>(layer.layerId)
                    .let { it as? LayerView }
                    ?.setTransform(transform)
            }
        }
    }
}
