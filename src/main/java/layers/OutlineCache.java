package layers;

import android.graphics.Bitmap;

/** A snapshot of a growing outline mask: the mask at size, and the diagonal step reached there. */
public final class OutlineCache {
    public final Bitmap bitmap;
    public final int size;
    public final int step;

    public OutlineCache(Bitmap bitmap, int size, int step) {
        this.bitmap = bitmap;
        this.size = size;
        this.step = step;
    }
}
