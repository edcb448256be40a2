package constraints

/** A guideline (orientation 0 = horizontal) and the anchor widgets attach to. */
class GuideLine(@JvmField val orientation: Int) : LayoutWidget() {
    /**
     * The single anchor widgets attach to. The inherited side anchors remain too.
     */
    @JvmField val anchor = Anchor(this)
}
