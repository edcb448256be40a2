package com.bumptech.glide;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An image request manager; c is the lifecycle it listens to (c.c(manager) adds it as a listener).
 */
public class n_2 {
    public final Lifecycle c = new Lifecycle();

    /** The listeners told of start, stop and destroy. */
    public static final class Lifecycle {
        public final Set<Object> listeners = Collections.synchronizedSet(new LinkedHashSet<>());

        public void c(Object listener) {
            listeners.add(listener);
        }
    }
}
