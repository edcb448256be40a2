package ads.web;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdColony SDK's native button (not served by the registry): init() places it in
 * its container from the message's id, text and bounds.
 */
public class AdButton extends Button {
    public final ControllerMessage message;
    public final int viewId;
    public final AdContainer container;

    public AdButton(Context context, ControllerMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.viewId = id;
        this.container = container;
    }

    public AdButton(Context context, ControllerMessage message, int id, AdContainer container, int style) {
        this(context, message, id, container);
    }

    public void init() {
        JsonObject data = message.data;
        setText(data.getString("text"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.getInt("width"), data.getInt("height"));
        params.setMargins(data.getInt("x"), data.getInt("y"), 0, 0);
        container.addView(this, params);
    }
}
