package com.google.android.material.internal;

/** Navigation animation resource ids: enter, exit, pop enter and pop exit (-1 = none). */
public final class AnimBuilder {
    /**
     * A field left at -1 runs no animation for that step.
     */
    public int enter = -1;
    public int exit = -1;
    public int popEnter = -1;
    public int popExit = -1;
}
