package launch;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import util.CoroutineBuilders;

/** Coroutine launch with Kotlin's default-argument mask (util.CoroutineBuilders.launch). */
public final class Launcher {
    private Launcher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        // The mask marks the arguments left at their defaults and is passed on unchanged.
        return CoroutineBuilders.launch(scope, context, start, block, mask);
    }
}
