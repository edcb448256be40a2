package ads.web;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.widget.ProgressBar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the AdColony SDK's native video view (not served by the registry).
 */
public class VideoView extends TextureView implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public final ControllerMessage message;
    public final int viewId;
    public final AdContainer container;
    public String sessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean enableTimer;
    public boolean enableProgress;
    public String filePath;
    public int videoWidth;
    public int videoHeight;
    public float scale;
    public ProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    public boolean ready;
    public boolean streaming;
    public Object adFilter;
    public boolean stopped;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public VideoView(Context context, ControllerMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.viewId = id;
        this.container = container;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        close();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        ready = true;
        if (progressBar != null) {
            container.removeView(progressBar);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        stopped = true;
    }

    public void close() {
        ready = false;
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
