package m6

import android.graphics.PointF
import n6.JsonReader

/**
 * Stand-in for Lottie's JsonUtils (com.airbnb.android:lottie, not in the build): jsonToPoint(reader, scale)
 * reads a point as two numbers x and y, each multiplied by scale, and skips the rest.
 */
object JsonUtils {
    @JvmStatic
    fun jsonToPoint(reader: JsonReader, scale: Float): PointF {
        // Lottie checks peek() first and also reads a point from an array or an x/y object; this
        // stub always reads two bare numbers.
        val point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
        while (reader.hasNext()) {
            reader.skipValue()
        }
        return point
    }
}
