package rtb.consent;

/**
 * Stand-in for the Vungle (Liftoff) SDK's RtbTokens.CCPA consent, which the registry doesn't serve.
 */
public final class CcpaConsent {
    public final String status;

    public CcpaConsent(String status) {
        this.status = status;
    }
}
