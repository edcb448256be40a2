package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Collection helpers (kotlin.collections). */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        // Null for an empty list, and also when the first element is null.
        return CollectionsKt.firstOrNull(list);
    }
}
