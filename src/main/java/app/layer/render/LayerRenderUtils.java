/*
 * Static bitmap helpers for composing layers: placing a bitmap on a canvas through a layer
 * transform, building outlines and shadows, tinting, drawing styled text into a bitmap, and
 * loading a bitmap by URI through Coil. Outlines and shadows share a path: createAlphaMask reduces
 * the layer to alpha, the outline grows that mask pixel by pixel, and blurWithColor pads, blurs
 * and colours the result. createOutline can resume from an OutlineCache snapshot and reports new
 * snapshots through its callback, so repeated outline edits need not regrow from zero.
 */
package app.layer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.ColorUtils;

import kotlin.coroutines.Continuation;

import kotlin.Lazy;

import coroutines.StdlibCalls;
import coroutines.PendingResult;

import kotlin.jvm.functions.Function1;

import coil.Coil;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.size.Precision;

import layers.OutlineCache;

import kotlin.LazyKt;

import menu.FilterImageFactory;

import app.valvotec.store.ProjectRepository;

import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo;
import ixvelio.app.valvotec.screen.editor.common.TextItem;
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline;
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow;

import targets.ContinuationTarget;

import textstyle.TextItemStyler;

import utils.CoroutineBuilders;

/**
 * Shared bitmap helpers for layers. gpuImage is one GPUImage for the whole process, made by
 * FilterImageFactory on first use, so its renderer and filter are shared by every caller.
 */
public abstract class LayerRenderUtils {
    public static final Lazy gpuImage = LazyKt.lazy(FilterImageFactory.INSTANCE);

    /**
     * Maps the bitmap's centre to (centerX, centerY) as fractions of the canvas, with rotation and
     * scale both pivoting on the bitmap centre before the translate. Example: a 200-pixel-wide
     * bitmap on a 1000-pixel canvas gives canvasScale 5, imageWidth 300 over aspectWidth 600 gives
     * 0.5, and with scaleX 2 the x scale is 5. With centerX 0.5 the shift is 500 - 100 = 400,
     * putting the centre at x 500.
     */
    public static void drawTransformed(Canvas canvas, Bitmap bitmap, LayerTransformInfo layerTransformInfo) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(layerTransformInfo, "info");
        float pivotX = (float) bitmap.getWidth() / 2.0f;
        float pivotY = (float) bitmap.getHeight() / 2.0f;
        float canvasScale = (float) canvas.getWidth() / bitmap.getWidth();
        float aspectScale = (float) layerTransformInfo.getImageWidth() / layerTransformInfo.getAspectWidth();
        float scaleX = layerTransformInfo.getScaleX();
        float totalScaleX = scaleX * canvasScale * aspectScale;
        float totalScaleY = canvasScale * layerTransformInfo.getScaleY() * aspectScale;
        Matrix matrix = new Matrix();
        matrix.postRotate(layerTransformInfo.getRotation(), pivotX, pivotY);
        matrix.postScale(totalScaleX, totalScaleY, pivotX, pivotY);
        matrix.postTranslate((float) canvas.getWidth() * layerTransformInfo.getCenterX() - pivotX, (float) canvas.getHeight() * layerTransformInfo.getCenterY() - pivotY);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /**
     * Returns null for a none outline, a null bitmap or a size of 0. The result is the grown mask
     * padded by outlineSize on each side, then padded again by the blur and coloured. The caller's
     * bitmap and any cached bitmap are left as they are; only local copies are recycled.
     */
    public static Bitmap createOutline(Bitmap bitmap, LayerOutline layerOutline, OutlineCache cache, Function1<? super OutlineCache, ?> onCache) {
        int step;
        int startSize;
        Intrinsics.checkNotNullParameter(layerOutline, "outline");
        if (layerOutline.isNone() || bitmap == null) {
            return null;
        }
        int outlineSize = layerOutline.getOutlineSize();
        if (outlineSize == 0) {
            return null;
        }
        Bitmap cachedBitmap;
        // A cached snapshot is copied as a mutable alpha mask so the cache keeps its own bitmap.
        Bitmap mask = cache != null && (cachedBitmap = cache.bitmap) != null ? cachedBitmap.copy(Bitmap.Config.ALPHA_8, true) : null;
        if (mask == null) {
            mask = LayerRenderUtils.createAlphaMask(bitmap);
        }
        // Without a cache, growth starts at size 0 with step 2.
        int cachedSize = cache != null ? cache.size : 0;
        if (cache != null) {
            step = cache.step;
            startSize = cachedSize;
        } else {
            startSize = cachedSize;
            step = 2;
        }
        Bitmap outlineBitmap = Bitmap.createBitmap(bitmap.getWidth() + outlineSize * 2, bitmap.getHeight() + outlineSize * 2, Bitmap.Config.ALPHA_8);
        // Centring by size difference places a fresh mask, or a cached snapshot that is already
        // padded, in the middle of the new canvas.
        float left = (float) (outlineBitmap.getWidth() - mask.getWidth()) / 2.0f;
        float top = (float) (outlineBitmap.getHeight() - mask.getHeight()) / 2.0f;
        Canvas canvas = new Canvas(outlineBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(mask, left, top, paint);
        // Grow the mask one pixel per pass; diagonal neighbours are added when the rounded step distance reaches the current size.
        for (int size = startSize + 1; size < outlineSize + 1; ++size) {
            // Each pass reads a frozen copy so the four shifted draws spread from the previous
            // pass only, not from each other.
            Bitmap previous = outlineBitmap.copy(Bitmap.Config.ALPHA_8, false);
            canvas.drawBitmap(previous, 0.0f, 1.0f, paint);
            canvas.drawBitmap(previous, 1.0f, 0.0f, paint);
            canvas.drawBitmap(previous, 0.0f, -1.0f, paint);
            canvas.drawBitmap(previous, -1.0f, 0.0f, paint);
            int half = step / 2;
            int rest = step - half;
            // Example: with step 2, half and rest are both 1 and distance is about 1.414. It
            // rounds up to 2 only if 0.414 reaches the configured threshold; otherwise it is 1,
            // matches size 1, and the diagonals are drawn.
            float distance = (float) Math.sqrt((float) (rest * rest + half * half));
            int roundedDistance = (int) distance;
            ProjectRepository repository = ProjectRepository.INSTANCE;
            if (distance - roundedDistance >= ProjectRepository.getConfig().getFormattedOutlineCrossRound()) {
                roundedDistance = (int) (float) Math.ceil(distance);
            }
            int nextStep;
            if (roundedDistance == size) {
                canvas.drawBitmap(previous, 1.0f, 1.0f, paint);
                canvas.drawBitmap(previous, 1.0f, -1.0f, paint);
                canvas.drawBitmap(previous, -1.0f, 1.0f, paint);
                canvas.drawBitmap(previous, -1.0f, -1.0f, paint);
                nextStep = step + 1;
            } else {
                nextStep = step;
            }
            // The step grows by one every pass and by one more on passes that drew diagonals,
            // which changes the distance tested on the next pass.
            int followingStep = nextStep + 1;
            previous.recycle();
            // Snapshots are taken every cache-interval sizes. The step stored is the one the next
            // pass uses, so a resumed call goes on as a fresh one would.
            if (size % ProjectRepository.getConfig().getFormattedOutlineCacheInterval() == 0) {
                Bitmap snapshot = outlineBitmap.copy(Bitmap.Config.ALPHA_8, false);
                Intrinsics.checkNotNull(snapshot);
                onCache.invoke(new OutlineCache(snapshot, size, followingStep));
            }
            step = followingStep;
        }
        // Frees both working masks; the returned bitmap is a new one made by blurWithColor.
        Bitmap result = LayerRenderUtils.blurWithColor(outlineBitmap, layerOutline.getBlur(), layerOutline.getColor());
        mask.recycle();
        outlineBitmap.recycle();
        return result;
    }

    /**
     * A TextView applies the item's style, and its paint settings then drive a StaticLayout that
     * wraps at width. The bitmap takes the layout's width and height, so width must be positive
     * for createBitmap to succeed.
     */
    public static Bitmap renderTextItem(TextItem textItem, Context context, int width) {
        Intrinsics.checkNotNullParameter(textItem, "textItem");
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        TextItemStyler.apply(textView, textItem);
        TextPaint paint = textView.getPaint();
        paint.setTextSize(textView.getTextSize());
        paint.setColor(textView.getCurrentTextColor());
        paint.setTypeface(textView.getTypeface());
        paint.setLetterSpacing(textView.getLetterSpacing());
        // START maps to NORMAL, END to OPPOSITE, and anything else to centre.
        Layout.Alignment alignment = (textView.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START ? Layout.Alignment.ALIGN_NORMAL : ((textView.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER);
        Layout layout = StaticLayout.Builder.obtain(textItem.getText(), 0, textItem.getText().length(), paint, width).setAlignment(alignment).setLineSpacing(0.0f, textItem.getLineSpacing()).setIncludePad(false).build();
        Intrinsics.checkNotNullExpressionValue(layout, "build(...)");
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        Intrinsics.checkNotNull(bitmap);
        return bitmap;
    }

    /**
     * Drawing the bitmap into an ALPHA_8 target keeps only alpha. The second SRC_IN draw
     * multiplies the stored alpha by the source alpha again, so opaque and clear pixels stay 255
     * and 0 while a half-alpha 128 drops to about 64.
     */
    public static Bitmap createAlphaMask(Bitmap bitmap) {
        Bitmap mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        Intrinsics.checkNotNull(mask);
        return mask;
    }

    public static Bitmap createShadow(Bitmap bitmap, LayerShadow layerShadow) {
        Intrinsics.checkNotNullParameter(layerShadow, "shadow");
        if (layerShadow.isNone()) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int blur = layerShadow.getBlur();
        // The shadow colour takes its alpha from the intensity, replacing the colour's own alpha.
        int color = ColorUtils.setAlphaComponent(layerShadow.getColor(), layerShadow.getIntensity255());
        Bitmap mask = LayerRenderUtils.createAlphaMask(bitmap);
        // The shadow is the layer's silhouette, unshifted and padded by the blur on each side.
        Bitmap shadow = LayerRenderUtils.blurWithColor(mask, blur, color);
        mask.recycle();
        return shadow;
    }

    public static Bitmap applyTint(Bitmap bitmap, String colorHex) {
        if (!CoroutineBuilders.isColorValid(colorHex)) {
            // An invalid colour returns the same instance, not a copy, so callers cannot assume
            // the result is a new bitmap.
            return bitmap;
        }
        Paint paint = new Paint();
        // SRC_IN paints the tint colour wherever the source has alpha, scaled by that alpha, so
        // the shape keeps its edges.
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_IN));
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(tinted).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        Intrinsics.checkNotNull(tinted);
        return tinted;
    }

    public static Object loadBitmap(Context context, Uri uri, Continuation<? super Bitmap> continuation) {
        // The request's target completes pending; getResult then yields the bitmap, or suspends
        // the caller until it arrives.
        PendingResult<Bitmap> pending = new PendingResult<>(1, StdlibCalls.intercept(continuation));
        pending.start();
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(uri);
        // Memory and disk caching are both read-only for this request, with no custom cache keys:
        // callers recycle the bitmap, so the loader must not keep it.
        builder.memoryCachePolicy(CachePolicy.READ_ONLY);
        builder.diskCachePolicy(CachePolicy.READ_ONLY);
        builder.target(new ContinuationTarget(pending, pending, 1));
        builder.memoryCacheKey((String) null);
        builder.diskCacheKey(null);
        builder.precision(Precision.EXACT);
        ImageRequest request = builder.build();
        Coil.imageLoader(context).enqueue(request);
        return pending.getResult();
    }

    /**
     * Both callers pass ALPHA_8 masks, which draw in the paint's colour. The result is padded by
     * blur on every side so the halo is not clipped. Example: a 100 by 50 mask with blur 8 gives
     * 116 by 66, drawn at (8, 8). A blur of 0 adds no mask filter and no padding.
     */
    public static Bitmap blurWithColor(Bitmap bitmap, int blur, int color) {
        int width = bitmap.getWidth();
        int padding = blur * 2;
        int paddedWidth = width + padding;
        int paddedHeight = bitmap.getHeight() + padding;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (blur > 0) {
            paint.setMaskFilter(new BlurMaskFilter((float) blur, BlurMaskFilter.Blur.NORMAL));
        }
        paint.setColor(color);
        paint.setFilterBitmap(true);
        Bitmap result = Bitmap.createBitmap(paddedWidth, paddedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, (float) blur, (float) blur, paint);
        Intrinsics.checkNotNull(result);
        return result;
    }
}
