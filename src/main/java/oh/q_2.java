package oh;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collection helpers.
 */
public final class q_2 {

    private q_2() {
    }

    public static <T> T T0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
