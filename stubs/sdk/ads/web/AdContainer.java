package ads.web;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the AdColony SDK's ad container (not served by the registry): the layout that holds
 * an ad session's native views, with the views by id and the commands registered for them.
 */
public class AdContainer extends FrameLayout {
    public final Context context;
    public final int id;
    public final String sessionId;

    public final HashMap videoViews = new HashMap();
    public final HashMap textViews = new HashMap();
    public final HashMap buttons = new HashMap();
    public final HashMap imageViews = new HashMap();
    public final HashMap allViews = new HashMap();
    public final HashMap editableFlags = new HashMap();
    public final ArrayList<MessageHandler> commands = new ArrayList<>();
    public final ArrayList<String> commandNames = new ArrayList<>();
    public final ArrayList<View> obstructions = new ArrayList<>();
    public final ArrayList<String> listenerTypes = new ArrayList<>();
    public final ArrayList<MessageListener> listeners = new ArrayList<>();
    public final HashMap webViews = new HashMap();
    public final HashMap mediaViews = new HashMap();
    public final ArrayList<Integer> webViewIds = new ArrayList<>();
    public final ArrayList<Integer> mediaViewIds = new ArrayList<>();
    public final ArrayList<Integer> imageViewIds = new ArrayList<>();
    public Object primaryRef;
    public Object secondaryRef;
    public boolean destroyed;

    public AdContainer(Context context, int id, String sessionId) {
        super(context);
        this.context = context;
        this.id = id;
        this.sessionId = sessionId;
    }

    /** Whether the message is for this container: same container id and ad session id. */
    public boolean validate(ControllerMessage message) {
        return message.data.getInt("container_id") == id && message.data.getString("ad_session_id").equals(sessionId);
    }

    /** Views over the ad that viewability measurement must not count as hiding it. */
    public void addObstruction(View view, FriendlyObstructionPurpose purpose) {
        obstructions.add(view);
    }
}
