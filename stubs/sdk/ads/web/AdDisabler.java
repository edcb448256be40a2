package ads.web;

/**
 * Stand-in for the AdColony SDK's switch-off (not served by the registry): once disabled, the SDK
 * answers as unavailable.
 */
public final class AdDisabler {
    public static volatile boolean disabled;

    private AdDisabler() {
    }

    public static void disable() {
        disabled = true;
    }
}
