package imaging

import android.graphics.drawable.Drawable
import coil.target.Target

/** A Coil target told when a load starts, delivers its drawable, or fails (cleared). */
interface ImageTarget : Target {
    fun onLoadCleared(placeholder: Drawable?)
    fun onLoadStarted(placeholder: Drawable?)
    fun onResourceReady(resource: Drawable?)

    override fun onStart(placeholder: Drawable?) = onLoadStarted(placeholder)
    override fun onSuccess(result: Drawable) = onResourceReady(result)
    /**
     * Failures arrive through onLoadCleared, so implementers see a failed load as a clear carrying
     * the error drawable.
     */
    override fun onError(error: Drawable?) = onLoadCleared(error)
}
