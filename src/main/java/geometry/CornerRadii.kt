package geometry

/** A corner radius packed as x in the high 32 bits and y in the low 32 bits. */
object CornerRadii {
    /**
     * shr keeps the sign bits, but toInt keeps only the low 32, so x is exact.
     */
    @JvmStatic
    fun x(radius: Long): Float = Float.fromBits((radius shr 32).toInt())

    @JvmStatic
    fun y(radius: Long): Float = Float.fromBits((radius and 0xFFFFFFFFL).toInt())
}
