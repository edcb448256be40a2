package widgets;

import androidx.constraintlayout.core.SolverVariable;

/** A widget side (constraintlayout-core ConstraintAnchor) with its margin and solver variable. */
public final class ConstraintAnchor extends androidx.constraintlayout.core.widgets.ConstraintAnchor {
    /**
     * These public fields belong to this subclass and are kept apart from the base anchor's own
     * state.
     */
    public int margin;
    public SolverVariable solverVariable;

    public ConstraintAnchor(androidx.constraintlayout.core.widgets.ConstraintWidget owner, Type type) {
        super(owner, type);
    }
}
