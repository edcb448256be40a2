package state;

import app.network.AdEventHandler;
import paging.LoadHintProvider;

/**
 * The load hints of a paged list's two ends: primary for prepend, secondary for append.
 */
public final class EventQueue {
    public final AdEventHandler owner;
    public final Object primary = new LoadHintProvider();
    public final Object secondary = new LoadHintProvider();

    public EventQueue(AdEventHandler owner) {
        this.owner = owner;
    }
}
