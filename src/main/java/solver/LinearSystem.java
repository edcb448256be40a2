package solver;

/** The constraint solver's system (constraintlayout-core LinearSystem). */
public class LinearSystem extends androidx.constraintlayout.core.LinearSystem {
}
