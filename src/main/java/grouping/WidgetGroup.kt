package grouping

import constraints.LayoutWidget

/** Widgets that depend on each other along one orientation; each group gets its own id. */
class WidgetGroup(@JvmField val orientation: Int) {
    /**
     * The counter is shared by every group and never reset, so each new group gets a fresh id.
     */
    @JvmField val id = nextId++
    @JvmField val widgets = ArrayList<LayoutWidget>()

    /** Moves this group's widgets into [other], giving them its id. */
    fun moveTo(orientation: Int, other: WidgetGroup) {
        for (widget in widgets) {
            // Widgets already in the other group are skipped, so merging twice adds no duplicates.
            if (!other.widgets.contains(widget)) {
                other.widgets.add(widget)
            }
            // Orientation 0 sets the horizontal group id; any other value sets the vertical one.
            if (orientation == 0) {
                widget.horizontalGroup = other.id
            } else {
                widget.verticalGroup = other.id
            }
        }
    }

    private companion object {
        var nextId = 0
    }
}
