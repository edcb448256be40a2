package utils;

/** App helpers of the layer renderer. */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    public static boolean isColorValid(String color) {
        return colors.CoroutineBuilders.isValidColor(color);
    }
}
