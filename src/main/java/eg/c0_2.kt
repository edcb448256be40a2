package eg

import uk.y1_2

/**
 * State flow factory.
 */
object c0_2 {
    @JvmStatic
    fun <T> a(value: T): y1_2<T> = y1_2(value)
}
