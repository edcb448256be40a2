package lib

import app.ui.support.ViewUtilsKt
import com.bumptech.glide.c_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.DrawStyle
import textlayout.LineEntry
import textlayout.MultiLineLayout
import java.lang.reflect.Proxy

class GlideStaticsTest {

    @Test
    fun pathDataSplitsPerCommandLetterWithSignsDotsAndExponents() {
        // "-3.5.5e1" splits into -3.5 and .5e1 = 5, and "4-2" into 4 and -2. A sign or a second
        // dot starts a new number. Each z is a node with no params.
        val nodes = c_2.createNodesFromPathData("M1,2L-3.5.5e1 4-2zm0 0z")!!
        assertEquals("MLzmz", nodes.map { it.type }.joinToString(""))
        assertArrayEquals(floatArrayOf(1f, 2f), nodes[0].params, 0f)
        assertArrayEquals(floatArrayOf(-3.5f, 5f, 4f, -2f), nodes[1].params, 0f)
        assertEquals(0, nodes[4].params.size)
        assertTrue(c_2.canMorph(nodes, c_2.deepCopyNodes(nodes)))
        // This path has no final z, so the node counts differ and the paths cannot morph.
        assertFalse(c_2.canMorph(nodes, c_2.createNodesFromPathData("M1,2L1 2 3 4zm0 0")))
    }

    @Test
    fun aRoundedRectIsUniformOnlyWhenEveryCornerIsCircularAndEqual() {
        // Equal x and y radii on every corner give a simple rounded rect.
        assertTrue(c_2.isSimple(c_2.roundedRectOf(0f, 0f, 10f, 10f, ViewUtilsKt.offsetOf(2f, 2f))))
        assertFalse(c_2.isSimple(c_2.roundedRectOf(0f, 0f, 10f, 10f, ViewUtilsKt.offsetOf(2f, 3f))))
    }

    @Test
    fun navigationOptionsKeepTheInclusivePopUp() {
        val options = c_2.navOptions { it.popUpToId = 7; it.popUpToInclusive = true }
        assertEquals(7, options.popUpToId)
        assertTrue(options.isPopUpToInclusive())
        assertFalse(options.shouldPopUpToSaveState())
        // Without the inclusive flag, popUpToInclusive stays false.
        assertFalse(c_2.navOptions { it.popUpToId = 7 }.isPopUpToInclusive())
    }

    @Test
    fun paintingLinesLeavesTheCanvasWhereItWas() {
        // A canvas that keeps its vertical offset and a stack of saved offsets.
        var dy = 0f
        val saved = ArrayDeque<Float>()
        // Only save, restore and translate are tracked, and translate's second argument is the
        // vertical offset.
        val canvas = Proxy.newProxyInstance(Canvas::class.java.classLoader, arrayOf(Canvas::class.java)) { _, method, args ->
            when (method.name) {
                "save" -> saved.addLast(dy)
                "restore" -> dy = saved.removeLast()
                "translate" -> dy += args[1] as Float
            }
            null
        } as Canvas
        val paintedAt = mutableListOf<Float>()
        fun line(height: Float) = LineEntry(object : LineEntry.Paragraph {
            override fun paint(canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow, decoration: TextDecoration, style: DrawStyle, blendMode: Int) {
                paintedAt += dy
            }
            override fun height() = height
        })
        val layout = object : MultiLineLayout { override val lines = listOf(line(20f), line(30f)) }
        c_2.paintLines(layout, canvas, SolidColor(Color.Black), 1f, Shadow.None, TextDecoration.None, object : DrawStyle {}, 3)
        // Each line is painted at the offset left by the heights before it, 0 then 20. The canvas
        // ends back at 0.
        assertEquals(listOf(0f, 20f), paintedAt)
        assertEquals(0f, dy, 0f)
    }
}
