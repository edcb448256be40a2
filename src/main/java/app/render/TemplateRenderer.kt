/*
 * Renders a Template into a new bitmap. renderTemplate sizes the canvas from the template's aspect
 * ratio, then drawBackground fills it from a colour, a transparent-pattern drawable or a loaded
 * image. Each visible concept is then drawn, either as an image through drawConceptImage on the
 * CONCEPT instance or as rendered text. Both paths end in drawLayer, which draws an optional
 * shadow, an optional outline and then the layer itself, recycling the source bitmap. Image loads
 * get a second try after 100 ms, which is why these methods suspend; the class also carries a JSON
 * point parser and a model-based text check.
 */
package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.core.net.toUri
import androidx.datastore.preferences.protobuf.h_2
import app.di2.AppModuleDefiner
import b4.l4_2
import bk.q_2
import bn.b_2
import bn.e_2
import bn.g_2
import colors.ColorStrings
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import eg.n_2
import eg.s1_2
import eg.w_2
import eg.y_2
import fg.ClientStream
import fg.g0_2
import fg.InsightBuilder
import gg.WritableBuffer
import imaging.LayerRender
import java.io.InputStream
import kotlinx.coroutines.delay
import layers.isNullOrEmpty
import loader.BitmapLoader
import m6.ValueParser
import outlines.isNullOrEmpty
import qi.ErrorReporter
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.common.TextItemFactory
import vl.BufferAllocator
import androidx.core.content.ContextCompat

/**
 * Every named instance in the companion is a separate object, and the rendering methods keep no
 * instance state between calls.
 */
open class TemplateRenderer : l4_2, g_2, b_2, e_2, ClientStream, ValueParser, ErrorReporter, q_2 {
    companion object {
        @JvmField
        var ready = false

        @JvmField
        var initialized = false

        @JvmField
        val DEFAULT = TemplateRenderer ()
        @JvmField
        val PREVIEW = TemplateRenderer ()
        @JvmField
        val THUMBNAIL = TemplateRenderer ()
        @JvmField
        val workerPool4 = h_2(4)
        @JvmField
        val workerPool3 = h_2(3)
        @JvmField
        val workerPool5 = h_2(5)
        @JvmField
        val BACKGROUND = TemplateRenderer ()
        @JvmField
        val IMAGE = TemplateRenderer ()
        @JvmField
        val CONCEPT = TemplateRenderer ()
        @JvmField
        val TEXT = TemplateRenderer ()

        /**
         * Label that getDetectResultSync substitutes for a missing prediction, and that
         * hasIntegrityViolation treats as "no violation".
         */
        private const val NONE = "none"

        /**
         * Draws in a fixed order so later layers sit on top: shadow, then outline, then the source
         * bitmap. The source is recycled at the end, so callers must not touch it after this call.
         */
        @JvmStatic
        fun drawLayer(canvas: Canvas, concept: Concept, bitmap: Bitmap, info: LayerTransformInfo){

            val shadow = com.android.billingclient.api.AppUtils.shadowOf(concept);
            val outline = com.android.billingclient.api.AppUtils.outlineOf(concept);
            val hasOutline =  !outline.isNullOrEmpty();
            // When there is no outline, this stays the same object as bitmap: the shadow is made
            // from the source, and the source is drawn once, below.
            var outlineBitmap: Bitmap? =bitmap;
            if(hasOutline){
                outlineBitmap = LayerRender.createOutline(
                    bitmap,
                    outline,
                    null,
                    AppModuleDefiner.ignoreOutlineCache
                );
            }
            // The shadow is built from the outlined bitmap when there is one, so it follows the
            // outlined silhouette rather than the bare image.
            if(!shadow.isNullOrEmpty()){
                val shadowBitmap: Bitmap? = LayerRender.createShadow(outlineBitmap, shadow)
                if (shadowBitmap != null) {
                    // Shadow distances are divided by aspectWidth to match the units of centerX
                    // and centerY. The width scales by how much larger the shadow bitmap is than
                    // the source; for example, a 120 px shadow of a 100 px source with imageWidth
                    // 50 gets 120*50/100 = 60. Multiplying before dividing keeps integer
                    // precision.
                    LayerRender.drawTransformed(
                        canvas, shadowBitmap, info.copy(
                            centerX = info.centerX + shadow.distanceX / info.aspectWidth,
                            centerY = info.centerY + shadow.distanceY / info.aspectWidth,
                            imageWidth = shadowBitmap.width * info.imageWidth / bitmap.width
                        )
                    )
                    // The shadow bitmap is created and owned here, so it is freed as soon as it
                    // has been drawn.
                    shadowBitmap.recycle()
                }
            }
            // Drawn only when an outline was requested; otherwise outlineBitmap is the source
            // itself, which the next step draws.
            if(hasOutline && outlineBitmap != null){
                LayerRender.drawTransformed(
                    canvas, outlineBitmap, info.copy(
                        imageWidth = outlineBitmap.width * info.imageWidth / bitmap.width
                    )
                )
            }
            LayerRender.drawTransformed(canvas, bitmap, info)
            bitmap.recycle()
        }
        @JvmStatic
        fun createBuffer(requestedSize: Int): WritableBuffer{
            // Clamps the size to between 4096 and 1048576. For example, 100 becomes 4096, 2000000
            // becomes 1048576, and 50000 stays as it is.
            val size = Math.min(1048576, Math.max(4096, requestedSize))
            return WritableBuffer(BufferAllocator(), size)
        }
    }

    suspend fun renderTemplate(template: Template, context: Context, width:Int): Bitmap? {
        val aspectRatio = template.aspectRatio
        // Integer math keeps the template's proportions; for example, width 1080 with a 9:16 ratio
        // gives 16*1080/9 = 1920.
        var height = aspectRatio.height * width / aspectRatio.width

        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        if(!drawBackground(canvas, template, context))
            return null
        // `!= false` keeps concepts whose isShow is null as well as those where it is true.
        val filtered = template.concepts.filter {
            it.isShow != false
        }
        // Reversed, so the last concept in the list is painted first and the first concept ends up
        // on top.
        for (it in filtered.reversed()) {
            val image = it.image
            if (image != null) {
                // Any concept image that cannot be drawn aborts the whole render with null.
                if(!CONCEPT.drawConceptImage(canvas, template, it, context))
                    return null;
            } else {
                val text = it.text
                if (text != null) {
                    val item = TextItemFactory.create(text)
                    val position = it.position
                    // Text layers take their width from the text's own width, truncated to Int,
                    // and share the template's aspect width with image layers.
                    val transform = LayerTransformInfo(
                        rotation = position.rotation360,
                        scaleX = position.sclX,
                        scaleY = position.sclY,
                        centerX = position.center.x,
                        centerY = position.center.y,
                        imageWidth = text.width.toInt(),
                        aspectWidth = aspectRatio.width
                    )
                    // The text is rasterised at imageWidth pixels, and drawLayer then adds any
                    // shadow or outline set on the concept.
                    val rendered = LayerRender.renderTextItem(item, context, transform.imageWidth)
                    drawLayer(canvas, it, rendered, transform)
                }
            }
        }
        return bitmap
    }

    override fun a(item: n_2?) {
    }
    /**
     * Returns true without drawing anything when the template has no background. Returns false
     * when no background bitmap could be produced in two attempts.
     */
    suspend fun drawBackground(canvas: Canvas, template: Template, context: Context): Boolean {
        var background = template.background ?: return true

        var bgBitmap: Bitmap? = null
        val bgImage = background.image
        var optimizeHomePreviewPath =  bgImage?.optimizeHomePreviewPath
        // With no image path, a valid colour fills a canvas-sized bitmap and stops at once;
        // otherwise the transparent pattern drawable is rasterised. With a path, the URI is loaded
        // instead. A failed attempt waits 100 ms before the second one.
        for (i in 0..<2) {
            if(optimizeHomePreviewPath.isNullOrBlank()) {
                if(ColorStrings.isValidColor(background.color)) {
                    bgBitmap = Bitmap.createBitmap(
                        canvas.width,
                        canvas.height,
                        Bitmap.Config.ARGB_8888
                    )
                    bgBitmap.eraseColor(ColorStrings.parseColor(background.color))
                    break;
                }else{
                    val drawable: Drawable? =
                        ContextCompat.getDrawable(context, R.drawable.im_transparent_bg)
                    // The drawable's bitmap is copied into an immutable ARGB_8888 bitmap, so the
                    // recycle at the end frees only this copy.
                    bgBitmap = drawable?.toBitmapOrNull()?.copy(Bitmap.Config.ARGB_8888, false)
                    if(bgBitmap != null){
                        break;
                    }
                    delay(100);
                    continue
                }
            }
            val uri = optimizeHomePreviewPath.toUri()
            bgBitmap = BitmapLoader.load(context, uri)
            if(bgBitmap != null){
                break;
            }
            delay(100);
        }
        if(bgBitmap == null){
            return false;
        }
        // The default transform applies to colour and pattern fills, and to any background without
        // a position or image.
        var transform = LayerTransformInfo();
        if (background.position != null && bgImage != null) {
            val pos = background.position
            val aspectRatio = template.aspectRatio
            transform = LayerTransformInfo(
                rotation = pos!!.rotation360,
                scaleX = pos.sclX,
                scaleY = pos.sclY,
                centerX = pos.center.x,
                centerY = pos.center.y,
                imageWidth = bgImage.width.toInt(),
                aspectWidth = aspectRatio.width
            )
        }
        LayerRender.drawTransformed(
            canvas, bgBitmap, transform
        )
        // bgBitmap was created or loaded here and is no longer needed once drawn.
        bgBitmap.recycle();
        return true
    }
    /**
     * Returns false when the concept has no image, has no path, or its bitmap fails to load on
     * both attempts.
     */
    suspend fun drawConceptImage(canvas: Canvas, template: Template, concept: Concept, context: Context):Boolean {
        val stickerImage = concept.image

        if (stickerImage == null)
            return false

        val optimizeHomePreviewPath = stickerImage.optimizeHomePreviewPath
        if (optimizeHomePreviewPath == null) {
            return false
        }
        val uri = optimizeHomePreviewPath.toUri()

        val pos = concept.position
        val aspectRatio = template.aspectRatio
        // The transform is built before loading, from the image's declared width, not from the
        // loaded bitmap's pixel size.
        val transform = LayerTransformInfo(
            rotation = pos.rotation360,
            scaleX = pos.sclX,
            scaleY = pos.sclY,
            centerX = pos.center.x,
            centerY = pos.center.y,
            imageWidth = stickerImage.width.toInt(),
            aspectWidth = aspectRatio.width
        )
        var stickerBitmap: Bitmap? = null
        for (i in 0..<2) {
            stickerBitmap = LayerRender.loadBitmap(context, uri);
            if(stickerBitmap != null){
                break;
            }
            delay(100);
        }

        if (stickerBitmap == null) {
            return false
        }

        // Tinting applies only to graphic concepts whose colour string is valid, and it replaces
        // the loaded bitmap with the tinted result.
        if(concept.isGraphic && concept.color?.let { ColorStrings.isValidColor(it) } == true){
            stickerBitmap = LayerRender.tintBitmap(stickerBitmap, concept.color ?: "");
        }
        // drawLayer recycles stickerBitmap, so it is not used after this line.
        drawLayer(canvas, concept, stickerBitmap, transform)
        return true
    }

    /**
     * True only when the model returns a label other than "none". A null result, a thrown error,
     * or an object already flagged by CrashShieldHandler all give false.
     */
    fun hasIntegrityViolation(input: String): Boolean{
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        return try {
            val result = getDetectResultSync(input) ?: NONE
            !(NONE == result)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            false
        }
    }

    // Returns null when the prediction is skipped or fails
    private fun getDetectResultSync(text: String): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            // The model gets a dense input of 30 zeros together with the text. The first entry of
            // the result is taken as the label, and a null result becomes "none".
            val params = FloatArray(30) {0f}
            ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, arrayOf(params), arrayOf(text))?.get(0) ?: NONE
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            null
        }
    }

    override fun isReady(): Boolean {
        return false;
    }

    override fun b(value: Int) {
    }

    override fun f(item: g0_2?) {
    }

    override fun k(stream: InputStream?) {
    }

    override fun c(value: Int) {
    }

    override fun d(value: Int) {
    }


    override fun n(enabled: Boolean) {
    }

    override fun m() {
    }

    override fun u(message: String?) {
    }

    override fun p() {
    }

    override fun x(item: w_2?) {
    }

    override fun flush() {
    }

    override fun w() {
    }

    override fun q(item: y_2?) {
    }

    override fun v() {
    }

    override fun s(item: s1_2?) {
    }

    override fun g(it: InsightBuilder) {
        it.append("noop");
    }

    @Throws(n6.JsonEncodingException::class)
    override fun parse(reader: n6.JsonReader, scale: Float): Any {
        val token = reader.peek()
        if (token == 1) {
            return m6.JsonUtils.jsonToPoint(reader, scale)
        } else if (token == 3) {
            return m6.JsonUtils.jsonToPoint(reader, scale)
        } else if (token == 7) {
            val point = PointF(reader.nextDouble().toFloat() * scale,
                reader.nextDouble().toFloat() * scale)
            while (reader.hasNext()) {
                reader.skipValue()
            }
            return point
        } else {
            throw IllegalArgumentException("Cannot convert json to point. Next token is " + n1.JsonTokenNames.nameOf(token))
        }
    }

    /**
     * Throws instead of recording the problem, so the caller's work stops at the first descriptor
     * whose visibility cannot be inferred.
     */
    override fun reportCannotInferVisibility(descriptor: qi.CallableMemberDescriptor) {
        throw IllegalStateException(
            "Cannot infer visibility for " + descriptor
        )
    }

    override fun e(key: String): bn.a_2 {
        throw NullPointerException()
    }

    /**
     * Also throws, and the message lists the unresolved classes passed in.
     */
    override fun reportIncompleteHierarchy(descriptor: ti.ClassDescriptor, list: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class " + descriptor.name + ", unresolved classes " + list)
    }

    /**
     * Fixed identifier string, the same for every instance.
     */
    override fun y(): String {
        return "TEMPLATE_LIST";
    }
}
