package rtb.consent;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in for the Vungle (Liftoff) SDK's generated serializer of RtbTokens.COPPA, which the registry
 * doesn't serve: the consent is written as one boolean value.
 */
public final class CoppaSerializer implements KSerializer<CoppaConsent> {
    public static final CoppaSerializer INSTANCE = new CoppaSerializer();

    private CoppaSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("rtb.consent.CoppaConsent", PrimitiveKind.BOOLEAN.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, CoppaConsent value) {
        // Generated serializers write the class as an object of fields; this writes one bare
        // boolean.
        encoder.encodeBoolean(value.isCoppa);
    }

    @Override
    public CoppaConsent deserialize(Decoder decoder) {
        return new CoppaConsent(decoder.decodeBoolean());
    }
}
