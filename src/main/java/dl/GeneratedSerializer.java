package dl;

import al.KSerializer;

/**
 * kotlinx-serialization's GeneratedSerializer: a plugin-generated serializer of a class.
 */
public interface GeneratedSerializer extends KSerializer {

    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();
}
