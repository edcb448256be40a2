package logging;

/**
 * A log level of the ad code and whether it is reported.
 */
public final class LogLevel {
    /**
     * ERROR is level 0 and reported, which matches Logger.log sending level 0 out as an error.
     */
    public static final LogLevel ERROR = new LogLevel(0, true);

    public final int level;
    public final boolean report;

    public LogLevel(int level, boolean report) {
        this.level = level;
        this.report = report;
    }
}
