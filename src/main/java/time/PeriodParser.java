package time;

/**
 * The fields of a Period, in the standard order years, months, weeks, days, hours, minutes,
 * seconds, millis; the constants are their indexes.
 */
public final class PeriodParser {
    public static final int DAYS = 3;
    public static final int HOURS = 4;
    public static final int MINUTES = 5;

    private static final PeriodParser STANDARD = new PeriodParser();

    private PeriodParser() {
    }

    public static PeriodParser standard() {
        return STANDARD;
    }

    public int getValue(Period period, int index) {
        return period.values[index];
    }
}
