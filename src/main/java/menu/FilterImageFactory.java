package menu;

import ixvelio.app.valvotec.ValvoTecApplication;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import kotlin.jvm.functions.Function0;

/** Initializer of the process-wide GPUImage used for layer adjustments. */
public final class FilterImageFactory implements Function0<GPUImage> {
    public static final FilterImageFactory INSTANCE = new FilterImageFactory();

    private FilterImageFactory() {
    }

    @Override
    public GPUImage invoke() {
        return new GPUImage(ValvoTecApplication.Companion.getAppContext());
    }
}
