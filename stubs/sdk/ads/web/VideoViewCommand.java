package ads.web;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdColony SDK's video view commands (not served by the registry): mode 0 play,
 * 1 set_bounds, 2 set_visible, 3 pause, 4 seek_to_time (seconds), 5 set_volume; each only for
 * messages naming this view's id.
 */
public final class VideoViewCommand implements MessageHandler {
    public final VideoView view;
    public final int mode;

    public VideoViewCommand(VideoView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void handle(ControllerMessage message) {
        JsonObject data = message.data;
        if (data.getInt("id") != view.viewId) {
            return;
        }
        if (mode == 1) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(data.getInt("x"), data.getInt("y"), 0, 0);
            params.width = data.getInt("width");
            params.height = data.getInt("height");
            view.setLayoutParams(params);
            return;
        }
        if (mode == 2) {
            view.setVisibility(data.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        if (view.mediaPlayer == null || !view.ready) {
            return;
        }
        switch (mode) {
            case 0:
                view.mediaPlayer.start();
                break;
            case 3:
                view.mediaPlayer.pause();
                break;
            case 4:
                view.mediaPlayer.seekTo(data.getInt("time") * 1000);
                break;
            default:
                float volume = (float) data.json.optDouble("volume", 1.0);
                view.mediaPlayer.setVolume(volume, volume);
                break;
        }
    }
}
