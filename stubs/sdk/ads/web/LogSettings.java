package ads.web;

/**
 * Stand-in for the AdColony SDK's log level setting (not served by the registry).
 */
public final class LogSettings {
    public static int level;

    private LogSettings() {
    }
}
