package lib

import app.ui.support.ViewUtilsKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ViewUtilsPackingTest {

    @Test
    fun offsetsAndTextRangesPackHighLowAndRangesClampToBounds() {
        // The first value sits in the high 32 bits and the second in the low: 1.0f is 0x3F800000
        // and -1.0f is 0xBF800000.
        assertEquals(0x3F800000BF800000L, ViewUtilsKt.offsetOf(1.0f, -1.0f))
        val packed = ViewUtilsKt.offsetOf(-3.5f, 7.25f)
        assertEquals(-3.5f, Float.fromBits((packed shr 32).toInt()))
        assertEquals(7.25f, Float.fromBits(packed.toInt()))

        assertEquals(0x0000000200000005L, ViewUtilsKt.textRangeOf(2, 5))
        assertThrows(IllegalArgumentException::class.java) { ViewUtilsKt.textRangeOf(-1, 5) }
        // Start -3 and end 12 with a length of 10 clamp to 0..10; a range already inside, even a
        // reversed one like (7, 3), comes back unchanged.
        val outside = (-3L shl 32) or 12L
        assertEquals(ViewUtilsKt.textRangeOf(0, 10), ViewUtilsKt.coerceTextRange(outside, 10))
        val inside = ViewUtilsKt.textRangeOf(7, 3)
        assertEquals(inside, ViewUtilsKt.coerceTextRange(inside, 10))
    }
}
