package rtb.consent;

/**
 * Stand-in for the Vungle (Liftoff) SDK's RtbTokens.GDPR consent, which the registry doesn't serve.
 */
public final class GdprConsent {
    public final String status;

    public GdprConsent(String status) {
        this.status = status;
    }
}
