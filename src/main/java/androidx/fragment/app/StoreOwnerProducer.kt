package androidx.fragment.app

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner producer for a fragment's view model lazy; kind picks the store owner: 19 and 25 share the
 * activity's store, 1 and 26 use the fragment's own.
 */
class StoreOwnerProducer(private val kind: Int, private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return when (kind) {
            // requireActivity throws when the fragment is detached; every other kind gets the
            // fragment's own store.
            19, 25 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
