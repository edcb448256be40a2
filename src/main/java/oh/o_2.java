package oh;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collection helpers.
 */
public final class o_2 {

    private o_2() {
    }

    public static void A0(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
