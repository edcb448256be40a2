package androidx.compose.ui.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared callbacks that do nothing, passed where a () -> Unit is required.
 */
public final class c1_2 implements Function0<Unit> {
    public static final c1_2 E = new c1_2();
    public static final c1_2 F = new c1_2();
    public static final c1_2 G = new c1_2();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
