package lazylist;

import java.util.Arrays;
import java.util.List;

import androidx.compose.runtime.saveable.SaverScope;

import models.StateSaver;

/** A lazy list's scroll position: the first visible item and its scroll offset. */
public final class ListState {
    /** Saves the position as [index, offset] and restores it from that list. */
    public static final StateSaver saver = new StateSaver() {
        @Override
        public Object save(SaverScope scope, Object value) {
            ListState state = (ListState) value;
            // Order matters, because restore reads the index from position 0 and the offset from
            // position 1.
            return Arrays.asList(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset);
        }

        @Override
        public Object restore(Object value) {
            List<?> saved = (List<?>) value;
            // Expects exactly what save produced; any other shape fails with a cast or index
            // exception.
            return new ListState((Integer) saved.get(0), (Integer) saved.get(1));
        }
    };

    public final int firstVisibleItemIndex;
    public final int firstVisibleItemScrollOffset;

    public ListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
    }
}
