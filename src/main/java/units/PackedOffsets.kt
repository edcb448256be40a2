package units

/** Packed integer offsets. */
object PackedOffsets {
    /** (0, 0). */
    @JvmField
    val origin = 0L
}
