package rtb.consent;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import sb.TypeParameters;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generated serializer for the RtbTokens.Consent model class.
 */
public final class ConsentSerializer implements GeneratedSerializer {
    public static final ConsentSerializer INSTANCE = new ConsentSerializer();
    public static final SerialDescriptor descriptor;

    static {
        // The count of 3 must match the number of addElement calls below; each field is registered with
        // false.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.vungle.ads.internal.model.RtbTokens.Consent", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("ccpa", false);
        pluginGeneratedSerialDescriptor.addElement("gdpr", false);
        pluginGeneratedSerialDescriptor.addElement("coppa", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    private ConsentSerializer() {
    }

    @Override
    public Consent deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        compositeDecoder.decodeSequentially();
        Object ccpa = null;
        Object gdpr = null;
        Object coppa = null;
        int seenFields = 0;
        boolean decoding = true;
        while (decoding) {
            // Reading continues until decodeElementIndex returns -1; indices 0 to 2 follow the order of the
            // addElement calls in the static block, so reordering those calls changes which field each index fills.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    // The value read so far is passed back to decodeNullableSerializableElement, so a repeated key replaces the
                    // earlier value rather than adding a second one.
                    ccpa = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, CcpaSerializer.INSTANCE, ccpa);
                    // Bit 0 of seenFields records that ccpa was read; the Consent constructor
                    // receives this mask, so ccpa, gdpr and coppa map to bits 1, 2 and 4 (all
                    // three seen gives 7).
                    seenFields |= 1;
                } else if (index == 1) {
                    gdpr = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, GdprSerializer.INSTANCE, gdpr);
                    seenFields |= 2;
                } else {
                    if (index != 2) {
                        // Any index outside 0 to 2 stops decoding with an exception instead of
                        // being skipped.
                        throw new UnknownFieldException(index);
                    }
                    coppa = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, CoppaSerializer.INSTANCE, coppa);
                    seenFields |= 4;
                }
            } else {
                decoding = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new Consent(seenFields, (CcpaConsent) ccpa, (GdprConsent) gdpr, (CoppaConsent) coppa, null);
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{CcpaSerializer.INSTANCE, GdprSerializer.INSTANCE, CoppaSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (Consent) value);
    }

    public void serialize(Encoder encoder, Consent consent) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(consent, "value");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Field writing is delegated to Consent, and the composite encoder is closed with endStructure only
        // after it returns.
        Consent.write$Self(consent, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return TypeParameters.EMPTY_SERIALIZERS;
    }
}
