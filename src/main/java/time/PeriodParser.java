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

    /** The field's value; as ISO-8601 counts a week as seven days, the days include the weeks' days. */
    public int getValue(Period period, int index) {
        // Only DAYS folds in the weeks, so P1W2D gives 9 days. An index outside values throws
        // ArrayIndexOutOfBoundsException.
        return index == DAYS ? period.values[DAYS] + 7 * period.getWeeks() : period.values[index];
    }
}
