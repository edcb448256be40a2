package time;

/** An ISO-8601 period as the plan rows read it (years and months). */
public final class IsoPeriod {
    private final Period period;

    private IsoPeriod(Period period) {
        this.period = period;
    }

    public static IsoPeriod parse(String text) {
        // Throws IllegalArgumentException for text that is not an ISO-8601 period, for example
        // "P".
        return new IsoPeriod(Period.parse(text));
    }

    public int getYears() {
        return period.getYears();
    }

    public int getMonths() {
        return period.getMonths();
    }
}
