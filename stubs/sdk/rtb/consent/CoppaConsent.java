package rtb.consent;

/**
 * Stand-in for the Vungle (Liftoff) SDK's RtbTokens.COPPA consent, which the registry doesn't serve.
 */
public final class CoppaConsent {
    public final Boolean isCoppa;

    public CoppaConsent(Boolean isCoppa) {
        this.isCoppa = isCoppa;
    }
}
