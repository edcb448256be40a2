package ads.web;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AdColony SDK's native text view (not served by the registry).
 */
public class AdTextView extends TextView {
    public final ControllerMessage message;
    public final int viewId;
    public final AdContainer container;
    public String sessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public int fontFamily;
    public int fontStyle;
    public int fontSize;
    public String backgroundColor;
    public String fontColor;
    public String text;
    public int alignX;
    public int alignY;

    public AdTextView(Context context, ControllerMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.viewId = id;
        this.container = container;
    }

    /** Gravity for an alignment: 0 start, 1 centre, 2 end; horizontal or vertical. */
    public static int gravity(int align, boolean horizontal) {
        switch (align) {
            case 0:
                return horizontal ? Gravity.LEFT : Gravity.TOP;
            case 1:
                return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 2:
                return horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
            default:
                return 0;
        }
    }
}
