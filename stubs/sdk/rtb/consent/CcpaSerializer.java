package rtb.consent;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in for the Vungle (Liftoff) SDK's generated serializer of RtbTokens.CCPA, which the registry
 * doesn't serve: the consent is written as one string value.
 */
public final class CcpaSerializer implements KSerializer<CcpaConsent> {
    public static final CcpaSerializer INSTANCE = new CcpaSerializer();

    private CcpaSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("rtb.consent.CcpaConsent", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, CcpaConsent value) {
        // Generated serializers write the class as an object of fields; this writes one bare
        // string.
        encoder.encodeString(value.status);
    }

    @Override
    public CcpaConsent deserialize(Decoder decoder) {
        return new CcpaConsent(decoder.decodeString());
    }
}
