package m6

import android.graphics.PointF
import n6.b_2

/**
 * Stand-in for Lottie's JsonUtils (com.airbnb.android:lottie, not in the build): b(reader, scale)
 * reads a point as two numbers x and y, each multiplied by scale, and skips the rest.
 */
object n_2 {
    @JvmStatic
    fun b(reader: b_2, scale: Float): PointF {
        val point = PointF(reader.m().toFloat() * scale, reader.m().toFloat() * scale)
        while (reader.k()) {
            reader.v()
        }
        return point
    }
}
