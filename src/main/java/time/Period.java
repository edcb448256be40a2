package time;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A period of years, months, weeks, days, hours, minutes, seconds and millis (ISO-8601 "P1Y2M3W4DT5H6M7S"). */
public final class Period {
    private static final Pattern ISO = Pattern.compile(
            "P(?:(-?\\d+)Y)?(?:(-?\\d+)M)?(?:(-?\\d+)W)?(?:(-?\\d+)D)?(?:T(?:(-?\\d+)H)?(?:(-?\\d+)M)?(?:(-?\\d+)S)?)?");

    final int[] values;
    public final PeriodParser type;

    public Period(int[] values, PeriodParser type) {
        this.values = values;
        this.type = type;
    }

    /** Parses an ISO-8601 period; throws IllegalArgumentException on any other text. */
    public static Period parse(String text) {
        Matcher matcher = ISO.matcher(text);
        // "P" alone and a trailing "T" match the all-optional pattern, so they are rejected here.
        if (text.equals("P") || text.endsWith("T") || !matcher.matches()) {
            throw new IllegalArgumentException("Invalid format: \"" + text + "\"");
        }
        // There are eight slots but only seven groups, so millis stays 0. For example, "P1Y2W"
        // gives [1,0,2,0,0,0,0,0].
        int[] values = new int[8];
        for (int i = 0; i < 7; i++) {
            String group = matcher.group(i + 1);
            // Above the int range, parseInt throws NumberFormatException, which is an
            // IllegalArgumentException.
            values[i] = group != null ? Integer.parseInt(group) : 0;
        }
        return new Period(values, PeriodParser.standard());
    }

    public int getYears() {
        return values[0];
    }

    public int getMonths() {
        return values[1];
    }

    public int getWeeks() {
        return values[2];
    }

    public int getDays() {
        return values[3];
    }
}
