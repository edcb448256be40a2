/*
 * An ArrayList meant to hold TypeProjection elements. Its object-based lookup and removal methods
 * return "absent" for any argument of another type without searching, and it serves as a
 * TypeArgumentListMarker.
 */
package typesystem;

import fk.TypeProjection;

import java.util.ArrayList;

public final class SafeTypeList extends ArrayList implements TypeArgumentListMarker {
    /**
     * null also fails the instanceof test, so a stored null is reported as absent.
     */
    public final boolean contains(Object element) {
        // Any object that is not TypeProjection cannot be an element, so the search is skipped.
        if (!(element instanceof TypeProjection)) {
            return false;
        }
        return super.contains((TypeProjection) element);
    }

    /**
     * Returns -1, the not-found value, for null or any argument that is not a TypeProjection.
     */
    public final int indexOf(Object element) {
        if (!(element instanceof TypeProjection)) {
            return -1;
        }
        return super.indexOf((TypeProjection) element);
    }

    public final int lastIndexOf(Object element) {
        if (!(element instanceof TypeProjection)) {
            return -1;
        }
        return super.lastIndexOf((TypeProjection) element);
    }

    /**
     * Only the object overload is guarded. The inherited remove(int) still removes by position.
     */
    public final boolean remove(Object element) {
        if (!(element instanceof TypeProjection)) {
            return false;
        }
        return super.remove((TypeProjection) element);
    }
}
