package com.bumptech.glide;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An image request manager; lifecycle is the lifecycle it listens to (lifecycle.addListener(manager) adds it).
 */
public class RequestManager {
    public final Lifecycle lifecycle = new Lifecycle();

    /** The listeners told of start, stop and destroy. */
    public static final class Lifecycle {
        /**
         * Keeps insertion order and no duplicates, but iterating still needs a lock on the set.
         */
        public final Set<Object> listeners = Collections.synchronizedSet(new LinkedHashSet<>());

        public void addListener(Object listener) {
            listeners.add(listener);
        }
    }
}
