package menu

import ixvelio.app.valvotec.ValvoTecApplication
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * Creates the GPUImage that applies layer adjustments.
 */
object FilterImageFactory : () -> GPUImage {
    /**
     * Each call builds a new GPUImage on the application context, not on a screen's context.
     */
    override fun invoke(): GPUImage = GPUImage(ValvoTecApplication.appContext)
}
