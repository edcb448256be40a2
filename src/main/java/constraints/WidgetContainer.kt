package constraints

/** A widget holding child widgets. */
open class WidgetContainer : LayoutWidget() {
    @JvmField val children = ArrayList<LayoutWidget>()

    /**
     * Reads the live list, so changes to children show at once.
     */
    val childCount: Int
        get() = children.size
}
