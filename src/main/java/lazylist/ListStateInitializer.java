package lazylist;

import functions.Producer;

/** Makes a list state at the given first item and offset. */
public final class ListStateInitializer implements Producer {
    private final int firstIndex;
    private final int firstOffset;

    public ListStateInitializer(int firstIndex, int firstOffset) {
        this.firstIndex = firstIndex;
        this.firstOffset = firstOffset;
    }

    @Override
    public Object invoke() {
        // Returns a new state on every call, with the values fixed at construction.
        return new ListState(firstIndex, firstOffset);
    }
}
