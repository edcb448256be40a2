package widgets;

import android.widget.TextView;

/**
 * Helper bound to one text view.
 */
public final class CutoutModel {
    public final TextView textView;

    /**
     * The model only holds the view it is given.
     */
    public CutoutModel(TextView textView) {
        this.textView = textView;
    }
}
