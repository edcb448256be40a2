package targets

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * An image request target that resumes the waiting coroutine with the loaded bitmap, or with null
 * when the load fails.
 */
class ContinuationTarget(
    private val onSuccess: CancellableContinuation<Bitmap?>,
    private val onError: CancellableContinuation<Bitmap?>,
    private val kind: Int
) : Target {

    override fun onSuccess(result: Drawable) {
        // A result that is not a BitmapDrawable resumes with null. An inactive continuation is
        // skipped, because resuming one twice throws.
        if (onSuccess.isActive) onSuccess.resume((result as? BitmapDrawable)?.bitmap)
    }

    override fun onError(error: Drawable?) {
        if (onError.isActive) onError.resume(null)
    }
}
