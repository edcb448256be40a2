package androidx.viewpager2.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * FragmentStateAdapter under its obfuscated name: j marks stale fragments, c() removes the
 * fragments no longer in the adapter.
 */
abstract class f_2(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    @JvmField
    var j: Boolean = false

    /**
     * Delegates to the adapter's own removal of fragments whose items are gone.
     */
    fun c() = gcFragments()
}
