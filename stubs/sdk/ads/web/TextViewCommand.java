package ads.web;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import json.JsonUtils;

/**
 * Stand-in for the AdColony SDK's text view commands (not served by the registry): mode 0 align,
 * 1 set_visible, 2 set_bounds, 3 set_font_color, 4 set_background_color, 5 set_typeface,
 * 6 set_font_size, 7 set_font_style, 8 get_text (replies with the text), 9 set_text; each only for
 * messages naming this view's id.
 */
public final class TextViewCommand implements MessageHandler {
    public final AdTextView view;
    public final int mode;

    public TextViewCommand(AdTextView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void handle(ControllerMessage message) {
        JsonObject data = message.data;
        if (data.getInt("id") != view.viewId) {
            return;
        }
        switch (mode) {
            case 0:
                view.setGravity(AdTextView.gravity(data.getInt("x"), true) | AdTextView.gravity(data.getInt("y"), false));
                break;
            case 1:
                view.setVisibility(data.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
                break;
            case 2:
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(data.getInt("x"), data.getInt("y"), 0, 0);
                params.width = data.getInt("width");
                params.height = data.getInt("height");
                view.setLayoutParams(params);
                break;
            case 3:
                view.setTextColor(Threads.parseColor(data.getString("font_color")));
                break;
            case 4:
                view.setBackgroundColor(Threads.parseColor(data.getString("background_color")));
                break;
            case 5:
                Typeface[] families = {Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
                int family = data.getInt("font_family");
                if (family >= 0 && family < families.length) {
                    view.setTypeface(families[family]);
                }
                break;
            case 6:
                view.setTextSize(data.getInt("font_size"));
                break;
            case 7:
                view.setTypeface(view.getTypeface(), data.getInt("font_style"));
                break;
            case 8:
                JsonObject reply = new JsonObject();
                JsonUtils.putString(reply, "text", view.getText().toString());
                message.respond(reply).send();
                break;
            default:
                view.setText(data.getString("text"));
                break;
        }
    }
}
