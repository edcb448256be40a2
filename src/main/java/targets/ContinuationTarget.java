package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import coil.target.Target;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Coil target that resumes a waiting coroutine (kind 1): with a software copy of the loaded bitmap
 * on success, so the caller may recycle it, and with null on error.
 */
public final class ContinuationTarget implements Target {
    private final CancellableContinuation<Bitmap> onSuccess;
    private final CancellableContinuation<Bitmap> onError;
    private final int kind;

    public ContinuationTarget(CancellableContinuation<Bitmap> onSuccess, CancellableContinuation<Bitmap> onError, int kind) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.kind = kind;
    }

    @Override
    public void onStart(Drawable placeholder) {
    }

    @Override
    public void onError(Drawable error) {
        if (onError.isActive()) {
            onError.resumeWith(null);
        }
    }

    @Override
    public void onSuccess(Drawable result) {
        if (onSuccess.isActive()) {
            Bitmap bitmap = DrawableKt.toBitmap(result, result.getIntrinsicWidth(), result.getIntrinsicHeight(), null);
            onSuccess.resumeWith(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }
}
