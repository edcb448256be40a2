package rtb.consent;

import al.KSerializer;
import bl.SerialDescriptor;
import cl.Decoder;
import cl.Encoder;

/**
 * Stand-in for the Vungle (Liftoff) SDK's generated serializer of RtbTokens.GDPR, which the registry
 * doesn't serve. Only its identity is used: the structure's encoder and decoder handle the element.
 */
public final class GdprSerializer implements KSerializer {
    public static final GdprSerializer INSTANCE = new GdprSerializer();

    private GdprSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        throw new UnsupportedOperationException("GDPR serializer stand-in");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        throw new UnsupportedOperationException("GDPR serializer stand-in");
    }

    @Override
    public Object deserialize(Decoder decoder) {
        throw new UnsupportedOperationException("GDPR serializer stand-in");
    }
}
