package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty list (kotlin emptyList()). */
public final class SharedEmptyList {
    public static final List<Object> INSTANCE = CollectionsKt.emptyList();

    private SharedEmptyList() {
    }
}
