package widgets;

/** The widget holding the others. */
public class ConstraintWidgetContainer extends ConstraintWidget {
    /**
     * Both getters return the inherited fields directly; nothing is measured here.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
