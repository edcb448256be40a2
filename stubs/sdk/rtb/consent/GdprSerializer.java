package rtb.consent;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in for the Vungle (Liftoff) SDK's generated serializer of RtbTokens.GDPR, which the registry
 * doesn't serve: the consent is written as one string value.
 */
public final class GdprSerializer implements KSerializer<GdprConsent> {
    public static final GdprSerializer INSTANCE = new GdprSerializer();

    private GdprSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("rtb.consent.GdprConsent", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, GdprConsent value) {
        // Generated serializers write the class as an object of fields; this writes one bare
        // string.
        encoder.encodeString(value.status);
    }

    @Override
    public GdprConsent deserialize(Decoder decoder) {
        return new GdprConsent(decoder.decodeString());
    }
}
