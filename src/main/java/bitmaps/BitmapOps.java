package bitmaps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Bitmap helpers of the layer adjustments.
 */
public final class BitmapOps {

    private BitmapOps() {
    }

    /**
     * The filtered bitmap cut to the source's alpha (filters drop transparency), as a new bitmap;
     * the paint, when given, draws the filtered pixels.
     */
    public static Bitmap combine(Bitmap filtered, Bitmap source, Paint paint) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The source is drawn first because its alpha is the mask that SRC_IN cuts the filtered
        // pixels to.
        canvas.drawBitmap(source, 0.0f, 0.0f, null);
        // The paint is copied, so setting the xfermode leaves the caller's paint unchanged.
        Paint inPaint = paint != null ? new Paint(paint) : new Paint(Paint.FILTER_BITMAP_FLAG);
        inPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The filtered bitmap is stretched to the source's size, and each pixel keeps the source's
        // alpha.
        canvas.drawBitmap(filtered, null, new android.graphics.Rect(0, 0, source.getWidth(), source.getHeight()), inPaint);
        return result;
    }
}
