package typesystem;

import fk.TypeProjection;

import java.util.ArrayList;

/**
 * List of type arguments whose lookups answer "absent" for objects of any other type instead of
 * searching.
 */
public final class SafeTypeList extends ArrayList implements TypeArgumentListMarker {
    public final boolean contains(Object obj) {
        // Any object that is not TypeProjection cannot be an element, so the search is skipped.
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        return super.contains((TypeProjection) obj);
    }

    public final int indexOf(Object obj) {
        // Returns -1 for foreign types, as for a missing element.
        if (!(obj instanceof TypeProjection)) {
            return -1;
        }
        return super.indexOf((TypeProjection) obj);
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TypeProjection)) {
            return -1;
        }
        return super.lastIndexOf((TypeProjection) obj);
    }

    public final boolean remove(Object obj) {
        // Foreign types leave the list unchanged and report false.
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        return super.remove((TypeProjection) obj);
    }
}
