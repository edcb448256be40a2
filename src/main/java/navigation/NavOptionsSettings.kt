package navigation

import com.google.android.material.internal.AnimBuilder

/** What a navigation-options block sets. */
class NavOptionsSettings {
    @JvmField var singleTop = false
    @JvmField var restoreState = false
    /**
     * -1 until a pop-up destination is set.
     */
    @JvmField var popUpToId = -1
    @JvmField var popUpToInclusive = false
    @JvmField val animations = AnimBuilder()
}
