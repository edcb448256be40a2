package constraints

import com.bumptech.glide.c_2
import grouping.WidgetGroup

/** A laid-out widget: its group per orientation (-1 = none) and its anchors. */
open class LayoutWidget {
    @JvmField var horizontalGroup = -1
    @JvmField var verticalGroup = -1
    @JvmField val leftAnchor = Anchor(this)
    @JvmField val rightAnchor = Anchor(this)
    @JvmField val topAnchor = Anchor(this)
    @JvmField val bottomAnchor = Anchor(this)
    @JvmField val baselineAnchor = Anchor(this)
    @JvmField val centerAnchor = Anchor(this)

    /** One side of a widget, with the anchors of other widgets constrained to it. */
    class Anchor(@JvmField val owner: LayoutWidget) {
        // A set keyed by anchor identity, so each dependent anchor is held once. Two anchors of
        // one owner are still two entries.
        @JvmField val dependents = HashSet<Anchor>()

        /** Puts every widget constrained to this anchor into [group] (or the group it joins). */
        fun collectDependents(orientation: Int, group: WidgetGroup, list: ArrayList<WidgetGroup>) {
            // A widget with several anchors in this set is passed on once per anchor.
            for (dependent in dependents) {
                c_2.findDependents(dependent.owner, orientation, list, group)
            }
        }
    }
}
