package app.callbacks

import app.home.HomeFragmentBase

/**
 * Kind 24: the home list reached its last category, so the next page of categories is fetched.
 */
class FragmentCallback(private val fragment: HomeFragmentBase, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Other kinds do nothing; paging state is left to the view model.
            24 -> fragment.getViewModel().fetchCategories()
        }
    }
}
