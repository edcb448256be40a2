package td;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Coroutine launch helper.
 */
public final class CoroutineLaunch {

    private CoroutineLaunch() {
    }

    /**
     * Launches block in scope. Bit 1 of mask takes the empty context, bit 2 the default start;
     * start is the CoroutineStart ordinal.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        // This is Kotlin's default-argument mask. With bit 1 set, the context argument is ignored.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = 0;
        }
        // start indexes CoroutineStart.values(), so 0 is DEFAULT. An index outside the enum throws
        // ArrayIndexOutOfBoundsException.
        return BuildersKt.launch(scope, context, CoroutineStart.values()[start], block);
    }
}
