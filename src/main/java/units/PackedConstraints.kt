package units

import androidx.compose.ui.unit.Constraints

/** Reads packed layout constraints. */
object PackedConstraints {
    /**
     * constraints is the raw Long of a Compose Constraints value.
     */
    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight

    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
}
