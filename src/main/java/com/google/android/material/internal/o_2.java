package com.google.android.material.internal;

/** Navigation animation resource ids: a = enter, b = exit, c = pop enter, d = pop exit (-1 = none). */
public final class o_2 {
    public int a = -1;
    public int b = -1;
    public int c = -1;
    public int d = -1;
}
