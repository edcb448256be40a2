package oh;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds the shared empty list.
 */
public final class s_2 {
    public static final List a = CollectionsKt.emptyList();

    private s_2() {
    }
}
