package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * A view whose pending state runnable (l) is cleared before its drawable state is refreshed.
 */
public class x1_2 extends View {
    public Runnable l;

    public x1_2(Context context) {
        super(context);
    }

    /**
     * Public here so callers outside the view can trigger the refresh.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
