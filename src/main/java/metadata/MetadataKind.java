package metadata;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of a Kotlin class file as given by the metadata annotation's "k" argument.
 */
public enum MetadataKind {
    UNKNOWN(0),
    CLASS(1),
    FILE_FACADE(2),
    SYNTHETIC_CLASS(3),
    MULTIFILE_CLASS(4),
    MULTIFILE_CLASS_PART(5);

    /**
     * Maps an Integer id to its constant, so 2 gives FILE_FACADE; an id not listed gives null from
     * get.
     */
    public static final Map byId = new HashMap();

    static {
        for (MetadataKind kind : values()) {
            byId.put(kind.id, kind);
        }
    }

    public final int id;

    MetadataKind(int id) {
        this.id = id;
    }
}
