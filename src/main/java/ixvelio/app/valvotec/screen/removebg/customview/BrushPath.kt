package ixvelio.app.valvotec.screen.removebg.customview

/** One brush stroke in image pixels: its points (x, y pairs), radius and whether it restores. */
class BrushPath(val radius: Float, val restore: Boolean) {
    val points = ArrayList<Float>()

    /**
     * Always adds a pair, so points has even size with x at even indexes.
     */
    fun add(x: Float, y: Float) {
        points.add(x)
        points.add(y)
    }
}
