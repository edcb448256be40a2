package sb;

import al.KSerializer;

/**
 * kotlinx-serialization's empty serializer array for classes without type parameters.
 */
public final class TypeParameters {
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];

    private TypeParameters() {
    }
}
