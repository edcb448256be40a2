/*
 * Applies controller messages to one AdImageView, with each instance handling one concern fixed by
 * its mode. Mode 0 toggles visibility, mode 1 sets position and size, and any other mode loads an
 * image file. Every branch acts only when AdImageView.matches accepts the message for this view.
 */
package ads.web;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import app.AppController;

public final class ViewUpdater implements MessageHandler {

    public final int mode;

    public final AdImageView view;

    public ViewUpdater(AdImageView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void handle(ControllerMessage message) {
        switch (mode) {
            case 0:
                if (AdImageView.matches(view, message)) {
                    boolean visible = message.payload.getBoolean("visible");
                    if (visible) {
                        // 0 is View.VISIBLE. INVISIBLE hides the view but keeps its layout space.
                        view.setVisibility(0);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 1:
                if (AdImageView.matches(view, message)) {
                    JsonObject payload = message.payload;
                    view.x = payload.getInt("x");
                    view.y = payload.getInt("y");
                    view.width = payload.getInt("width");
                    view.height = payload.getInt("height");
                    // With dpi set, the height is multiplied by screen density and the width
                    // follows the drawable's aspect ratio, and x and y are treated as the
                    // bottom-right corner. For example, density 2, height 50 and a 100x40 drawable
                    // give scale 2.5, so the view becomes 250 wide and 100 tall, shifted 250 left
                    // and 100 up.
                    if (view.dpi) {
                        AppController.getController().getDisplay();
                        float density = AdSession.getDensity();
                        float scale = (density * (float)view.height) / (float)view.getDrawable().getIntrinsicHeight();
                        view.height = (int)(scale * (float)view.getDrawable().getIntrinsicHeight());
                        view.width = (int)(scale * (float)view.getDrawable().getIntrinsicWidth());
                        view.x -= view.width;
                        view.y -= view.height;
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                    // Top and left margins place the view at x,y inside its FrameLayout parent.
                    // The cast above fails if the parent assigned a different LayoutParams type.
                    layoutParams.setMargins(view.x, view.y, 0, 0);
                    layoutParams.width = view.width;
                    layoutParams.height = view.height;
                    view.setLayoutParams(layoutParams);
                }
                break;
            default:
                if (AdImageView.matches(view, message)) {
                    JsonObject payload = message.payload;
                    view.filePath = payload.getString("filepath");
                    // The path is kept on the view, and the image is loaded from a file URI built
                    // from it.
                    view.setImageURI(Uri.fromFile(new File(view.filePath)));
                }
                break;
        }
    }
}
