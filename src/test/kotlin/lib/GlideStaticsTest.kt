package lib

import app.ui.support.ViewUtilsKt
import com.bumptech.glide.c_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GlideStaticsTest {

    @Test
    fun pathDataSplitsPerCommandLetterWithSignsDotsAndExponents() {
        val nodes = c_2.q("M1,2L-3.5.5e1 4-2zm0 0z")!!
        assertEquals("MLzmz", nodes.map { it.type }.joinToString(""))
        assertArrayEquals(floatArrayOf(1f, 2f), nodes[0].params, 0f)
        assertArrayEquals(floatArrayOf(-3.5f, 5f, 4f, -2f), nodes[1].params, 0f)
        assertEquals(0, nodes[4].params.size)
        assertTrue(c_2.d(nodes, c_2.t(nodes)))
        assertFalse(c_2.d(nodes, c_2.q("M1,2L1 2 3 4zm0 0")))
    }

    @Test
    fun aRoundedRectIsUniformOnlyWhenEveryCornerIsCircularAndEqual() {
        assertTrue(c_2.B(c_2.b(0f, 0f, 10f, 10f, ViewUtilsKt.offsetOf(2f, 2f))))
        assertFalse(c_2.B(c_2.b(0f, 0f, 10f, 10f, ViewUtilsKt.offsetOf(2f, 3f))))
    }
}
