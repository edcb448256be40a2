/*
 * Coroutine body that applies a layer's adjustment list to its bitmap and hands the outcome to a
 * LayerImageView. create copies the captured bitmap, adjustments, view and original bitmap into a
 * fresh instance for a continuation, and invoke builds one and runs invokeSuspend straight away.
 * invokeSuspend resets the shared GPUImage renderer and passes the input through when every
 * adjustment sits at its default. Otherwise it filters the input, merges it with the source and
 * draws it with an opacity alpha onto a new bitmap. A non-null result goes to the view, and the
 * original bitmap is then recycled unless the view still shows it.
 */
package app.layer.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;


import bitmaps.BitmapOps;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.Lazy;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

import kotlin.jvm.functions.Function2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import android.util.Log;

import ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment.FilterItem;
import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerImageView;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import utils.CoroutineBuilders;

public final class AdjustLayerBitmap extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final List<FilterItem> adjusts;
    public final LayerImageView view;
    /**
     * Recycled at the end of a run that yields a result, unless it is the view's current bitmap.
     */
    public final Bitmap originalBitmap;

    public AdjustLayerBitmap(Bitmap bitmap, List<FilterItem> list, LayerImageView layerImageView, Bitmap originalBitmap, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.adjusts = list;
        this.view = layerImageView;
        this.originalBitmap = originalBitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance bound to the given continuation; the scope argument is
        // not kept.
        return new AdjustLayerBitmap(this.bitmap, this.adjusts, this.view, this.originalBitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the body at once with Unit as its incoming result.
        return ((AdjustLayerBitmap) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        List list = this.adjusts;
        Intrinsics.checkNotNullParameter(list, "adjusts");
        GPUImage filterImage = (GPUImage) LayerRenderUtils.gpuImage.getValue();
        GPUImageRenderer renderer = filterImage.getRenderer();
        renderer.getClass();
        // Clears whatever image the shared renderer holds from an earlier caller before this run
        // uses it.
        renderer.deleteImage();
        List adjustList = CoroutineBuilders.toList(list);
        Iterable items = adjustList;
        boolean isCollection = items instanceof Collection;
        // Only re-render when some adjustment differs from its default value.
        boolean hasChanges = false;
        // An empty list leaves hasChanges false, so the input is passed through as it is.
        if (!isCollection || !((Collection) items).isEmpty()) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                FilterItem item = (FilterItem) it.next();
                if (item.value != item.defaultValue) {
                    hasChanges = true;
                    break;
                }
            }
        }
        // With no changes the input bitmap itself becomes the result, so the view is handed that
        // same instance as its adjusted bitmap and no copy is made.
        Bitmap result = bitmap;
        if (hasChanges) {
            // The first item whose id is opacity is used; later ones are ignored.
            FilterItem opacityItem = null;
            Iterator it = items.iterator();
            while (it.hasNext()) {
                FilterItem item = (FilterItem) it.next();
                if (Intrinsics.areEqual(item.id, "opacity")) {
                    opacityItem = item;
                    break;
                }
            }
            // Opacity is a 0–100 percent mapped to 0–255. For example, 50 gives 127.5, and
            // intValue truncates it to 127. With no opacity item the alpha is 255, which draws
            // fully opaque.
            Number alpha = opacityItem != null ? (Number) Float.valueOf(opacityItem.value * 255 / 100) : Integer.valueOf(255);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAlpha(alpha.intValue());
            // Reset so that a failure or a null source leaves the view untouched and the original
            // bitmap unrecycled.
            result = null;
            try {
                GPUImageFilter filter = com.android.billingclient.api.AppUtils.adjustFilter(adjustList);
                Bitmap source = bitmap;
                boolean filtered;
                // With no filter for this list, the input is drawn with only the opacity paint.
                if (filter != null) {
                    Lazy state = LayerRenderUtils.gpuImage;
                    GPUImage value = (GPUImage) state.getValue();
                    value.setFilter(filter);
                    GPUImageRenderer filterRenderer = value.getRenderer();
                    filterRenderer.getClass();
                    // The filter is set both on the GPUImage and, through runOnDraw, on
                    // the renderer, so the next render picks it up.
                    filterRenderer.setFilter(filter);
                    Bitmap filteredBitmap = ((GPUImage) state.getValue()).getBitmapWithFilterApplied(source);
                    Intrinsics.checkNotNullExpressionValue(filteredBitmap, "getBitmapWithFilterApplied(...)");
                    // The filtered output is merged with the input; a null merge skips drawing and
                    // leaves result null.
                    source = BitmapOps.combine(filteredBitmap, source, null);
                    filtered = true;
                } else {
                    filtered = false;
                }
                if (source != null) {
                    canvas.drawBitmap(source, 0.0f, 0.0f, paint);
                    if (filtered) {
                        // Only the merged bitmap made here is recycled; when no filter ran, source
                        // is the caller's input and must stay alive.
                        source.recycle();
                    }
                    result = createBitmap;
                }
            } catch (Exception e) {
                // Logged and swallowed: result stays null, so the view keeps its previous state.
                Log.e("AdjustLayerBitmap", "adjust failed", e);
            }
        }
        if (result != null) {
            LayerImageView layerImageView = this.view;
            layerImageView.adjustedBitmap = result;
            layerImageView.requestLayout();
            Bitmap viewBitmap = layerImageView.bitmap;
            Bitmap originalBitmap = this.originalBitmap;
            // Skipped when the original is the bitmap the view shows, is null, or is already
            // recycled.
            if (!Intrinsics.areEqual(originalBitmap, viewBitmap) && originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
        }
        return Unit.INSTANCE;
    }
}
