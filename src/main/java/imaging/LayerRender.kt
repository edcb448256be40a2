package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import app.layer.render.LayerRenderUtils
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.common.TextItem
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import layers.OutlineCache

/** The layer render helpers (LayerRenderUtils) as the template renderer calls them. */
object LayerRender {
    @JvmStatic
    fun drawTransformed(canvas: Canvas, bitmap: Bitmap, info: LayerTransformInfo) =
        LayerRenderUtils.drawTransformed(canvas, bitmap, info)

    /**
     * cache may be null; onCache receives an OutlineCache from the renderer.
     */
    @JvmStatic
    fun createOutline(bitmap: Bitmap, outline: LayerOutline, cache: OutlineCache?, onCache: (OutlineCache) -> Any?): Bitmap? =
        LayerRenderUtils.createOutline(bitmap, outline, cache, onCache)

    @JvmStatic
    fun createShadow(bitmap: Bitmap?, shadow: LayerShadow): Bitmap? = LayerRenderUtils.createShadow(bitmap, shadow)

    @JvmStatic
    fun renderTextItem(item: TextItem, context: Context, width: Int): Bitmap =
        LayerRenderUtils.renderTextItem(item, context, width)

    /**
     * color is a colour string and is passed on to applyTint unchanged.
     */
    @JvmStatic
    fun tintBitmap(bitmap: Bitmap, color: String): Bitmap = LayerRenderUtils.applyTint(bitmap, color)

    /**
     * The block must return the bitmap or COROUTINE_SUSPENDED. A later resume runs on the resuming
     * thread, because the continuation is not intercepted.
     */
    suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            LayerRenderUtils.loadBitmap(context, uri, continuation)
        }
}
