package ads.web;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the AdColony SDK's native image view (not served by the registry).
 */
public class AdImageView extends ImageView {
    public final ControllerMessage message;
    public final int viewId;
    public final AdContainer container;
    public String sessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public String filePath;
    public boolean dpi;
    public boolean invertY;
    public boolean wrapContent;

    public AdImageView(Context context, ControllerMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.viewId = id;
        this.container = container;
    }

    /** Whether the command is for this view: same id, container and ad session. */
    public static boolean matches(AdImageView view, ControllerMessage message) {
        JsonObject data = message.data;
        return data.getInt("id") == view.viewId && data.getInt("container_id") == view.container.id
                && data.getString("ad_session_id").equals(view.container.sessionId);
    }
}
