package pooling;

import java.util.ArrayList;

/** The pooling-container listeners registered on one view, in registration order. */
public final class PoolingContainerListenerHolder {
    /**
     * Kept in registration order; nothing here filters out duplicates.
     */
    public final ArrayList<Object> listeners = new ArrayList<>();
}
