package androidx.activity;

/**
 * ComponentActivity under its obfuscated name; access$001 is its accessor for the back press
 * (with no enabled callback the dispatcher falls back to the platform's).
 */
public class l_2 extends ComponentActivity {
    public static void access$001(l_2 activity) {
        // Static entry for callers outside the class to reach the inherited back press.
        activity.onBackPressed();
    }
}
