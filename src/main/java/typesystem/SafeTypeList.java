package typesystem;

import fk.v0_2;

import java.util.ArrayList;

/**
 * List of type arguments whose lookups answer "absent" for objects of any other type instead of
 * searching.
 */
public final class SafeTypeList extends ArrayList implements TypeArgumentListMarker {
    public final boolean contains(Object obj) {
        // Any object that is not v0_2 cannot be an element, so the search is skipped.
        if (!(obj instanceof v0_2)) {
            return false;
        }
        return super.contains((v0_2) obj);
    }

    public final int indexOf(Object obj) {
        // Returns -1 for foreign types, as for a missing element.
        if (!(obj instanceof v0_2)) {
            return -1;
        }
        return super.indexOf((v0_2) obj);
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof v0_2)) {
            return -1;
        }
        return super.lastIndexOf((v0_2) obj);
    }

    public final boolean remove(Object obj) {
        // Foreign types leave the list unchanged and report false.
        if (!(obj instanceof v0_2)) {
            return false;
        }
        return super.remove((v0_2) obj);
    }
}
