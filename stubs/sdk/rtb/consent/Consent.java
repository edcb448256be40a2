package rtb.consent;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Stand-in for the Vungle (Liftoff) SDK's RtbTokens.Consent model, which the registry doesn't serve:
 * the CCPA, GDPR and COPPA consents sent with a bid token.
 */
public final class Consent {
    public final CcpaConsent ccpa;
    public final GdprConsent gdpr;
    public final CoppaConsent coppa;

    /** seenFields has bit 1 for ccpa, 2 for gdpr and 4 for coppa; each must be present. */
    public Consent(int seenFields, CcpaConsent ccpa, GdprConsent gdpr, CoppaConsent coppa, Object marker) {
        // kotlinx.serialization's generated constructors throw MissingFieldException here; this
        // stub throws a plain IllegalArgumentException.
        if ((seenFields & 7) != 7) {
            throw new IllegalArgumentException("Consent needs ccpa, gdpr and coppa; seen " + seenFields);
        }
        this.ccpa = ccpa;
        this.gdpr = gdpr;
        this.coppa = coppa;
    }

    public static void write$Self(Consent self, CompositeEncoder output, SerialDescriptor descriptor) {
        output.encodeNullableSerializableElement(descriptor, 0, CcpaSerializer.INSTANCE, self.ccpa);
        output.encodeNullableSerializableElement(descriptor, 1, GdprSerializer.INSTANCE, self.gdpr);
        output.encodeNullableSerializableElement(descriptor, 2, CoppaSerializer.INSTANCE, self.coppa);
    }
}
