package nh;

import kotlin.Unit;

/**
 * Holds the Unit value returned by the coroutine blocks.
 */
public final class y_2 {
    public static final Unit a = Unit.INSTANCE;

    private y_2() {
    }
}
