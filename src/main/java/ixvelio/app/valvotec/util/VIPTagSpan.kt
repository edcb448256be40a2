package ixvelio.app.valvotec.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * Draws its text as a tag: white text centred on a rounded box of the given size, filled with a
 * left-to-right gradient from startColor to endColor.
 */
class VIPTagSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val widthPx: Int,
    private val heightPx: Int
) : ReplacementSpan() {

    /**
     * Always takes widthPx, whatever the text length. fm is left untouched, so the line height
     * does not change.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = widthPx

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Centres the box vertically in the line. For example, top 0, bottom 60 and heightPx 40
        // give boxTop 10.
        val boxTop = (top + bottom - heightPx) / 2f
        val box = RectF(x, boxTop, x + widthPx, boxTop + heightPx)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(box.left, 0f, box.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        }
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(box, heightPx / 2f, heightPx / 2f, fill)
        // Works on a copy, so the line's typeface and size are kept and the shared paint is not
        // changed.
        val textPaint = Paint(paint).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        // ascent is negative, so the text's visual middle lands on the box centre. For example,
        // ascent -30 and descent 8 put the baseline 11 below centerY.
        val baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, start, end, box.centerX(), baseline, textPaint)
    }
}
