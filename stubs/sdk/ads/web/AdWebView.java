package ads.web;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for the AdColony SDK's ad web view (not served by the registry): shows the ad page and
 * its MRAID script.
 */
public class AdWebView extends WebView {
    public String mraidScript = "";

    public AdWebView(Context context) {
        super(context);
    }

    public void runJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void setVisible(ControllerMessage message) {
        setVisibility(message.data.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBounds(ControllerMessage message) {
        JsonObject data = message.data;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(data.getInt("x"), data.getInt("y"), 0, 0);
        }
        if (params != null) {
            params.width = data.getInt("width");
            params.height = data.getInt("height");
            setLayoutParams(params);
        }
    }

    public void changeBackgroundColor(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }
}
