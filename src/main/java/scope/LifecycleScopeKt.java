package scope;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** List helpers. */
public final class LifecycleScopeKt {
    private LifecycleScopeKt() {
    }

    /**
     * Returns size - 1, which is -1 for an empty list.
     */
    public static int getLastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }
}
