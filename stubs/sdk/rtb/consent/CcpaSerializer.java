package rtb.consent;

import al.KSerializer;
import bl.SerialDescriptor;
import cl.Decoder;
import cl.Encoder;

/**
 * Stand-in for the Vungle (Liftoff) SDK's generated serializer of RtbTokens.CCPA, which the registry
 * doesn't serve. Only its identity is used: the structure's encoder and decoder handle the element.
 */
public final class CcpaSerializer implements KSerializer {
    public static final CcpaSerializer INSTANCE = new CcpaSerializer();

    private CcpaSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        throw new UnsupportedOperationException("CCPA serializer stand-in");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        throw new UnsupportedOperationException("CCPA serializer stand-in");
    }

    @Override
    public Object deserialize(Decoder decoder) {
        throw new UnsupportedOperationException("CCPA serializer stand-in");
    }
}
