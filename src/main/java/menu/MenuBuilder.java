package menu;

/**
 * A menu with an enabled state.
 */
public class MenuBuilder {
    /**
     * One State per menu, made with it and never replaced.
     */
    private final State state = new State();

    public State getState() {
        return state;
    }

    /** Whether the menu's item can be chosen. */
    public static final class State {
        /**
         * Items start enabled until setEnabled(false) is called.
         */
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
