package threading;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/** Handlers whose messages are not held back by sync barriers. */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler createAsync(Looper looper) {
        // Messages posted through it run on looper's thread, not the caller's.
        return HandlerCompat.createAsync(looper);
    }
}
