package widgets;

/**
 * A laid-out widget: per axis a dimension behaviour and a resolution, its anchors, frame and
 * minimum size.
 */
public class ConstraintWidget {
    public int horizontalResolution;
    public int verticalResolution;
    /**
     * There is one entry per axis, and both start at zero.
     */
    public final int[] listDimensionBehaviors = new int[2];
    /**
     * The anchors start null, and nothing in this class creates them.
     */
    public ConstraintAnchor left;
    public ConstraintAnchor top;
    public ConstraintAnchor right;
    public ConstraintAnchor bottom;
    public ConstraintAnchor baseline;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    /**
     * visibility is a plain int that is stored but never checked here.
     */
    public int visibility;
}
