package androidx.appcompat.app;

/** A posted step of the app-compat UI; k() runs it. */
public interface c_2 {
    /**
     * Runs the step; it takes and returns nothing.
     */
    void k();
}
