package model;

import java.util.Objects;

/**
 * One album of the device's images: the MediaStore bucket id and its display name.
 */
public final class PickerImage {
    public final String id;
    public final String name;

    public PickerImage(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickerImage)) {
            return false;
        }
        PickerImage other = (PickerImage) o;
        // Equal only when both id and name match, so one bucket id under two names makes two
        // different albums.
        return Objects.equals(id, other.id) && Objects.equals(name, other.name);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: the same id and name give the same hash, and a null part hashes
        // as 0.
        return Objects.hashCode(id) * 31 + Objects.hashCode(name);
    }

    @Override
    public final String toString() {
        return "PickerImage(id=" + id + ", name=" + name + ")";
    }
}
