package sb;

import kotlinx.serialization.KSerializer;

/**
 * kotlinx-serialization's empty serializer array for classes without type parameters (its internal EMPTY_SERIALIZER_ARRAY).
 */
public final class TypeParameters {
    /**
     * A zero-length array has no elements to change, so one instance serves all callers.
     */
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];

    private TypeParameters() {
    }
}
