package state;

import app.network.AdEventHandler;
import paging.LoadHintProvider;

/**
 * The load hints of a paged list's two ends: prepend and append.
 */
public final class LoadHintState {
    public final AdEventHandler owner;
    /**
     * Each end gets its own provider, so prepend and append hints never share state.
     */
    public final Object prepend = new LoadHintProvider();
    public final Object append = new LoadHintProvider();

    public LoadHintState(AdEventHandler owner) {
        this.owner = owner;
    }
}
