/*
 * Implements every stock-screen callback with one callable class, where action selects the branch
 * and matches the codes StockFragment passes in. Each branch casts value to the type its caller
 * delivers. It then updates the fragment's views, its StockViewModel, or the shared
 * InsertLayerViewModel.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import android.text.Editable
import androidx.core.os.bundleOf
import ixvelio.app.valvotec.data.editor.stock.StockCollectionItem
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem

internal class StockEventHandler(
    private val fragment: StockFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // Collection clicked
            0 -> {
                // Any code not matched earlier falls through to the photo branch, so value must be
                // a StockPhotoItem there.
                val item = value as StockCollectionItem

                // Find photos in collection clicked by user
                val searchText = item.title ?: ""
                fragment.editorViewModel.title.value = searchText
                StockFragment.showSearchResults(fragment)
                // Tapping the collection whose id is already the current query switches views
                // without reloading.
                if (fragment.viewModel.query != item.id) {
                    fragment.viewModel.catItemClicked(item.id)
                }
            }

            // Search text changed
            1 -> {
                val text = value as Editable?
                if (text.isNullOrBlank()) {
                    fragment.showCollections()
                }
            }

            // Search submitted
            2 -> {
                val query = value as String
                // A blank submission such as "   " leaves the current view untouched.
                if (query.isBlank()) return
                StockFragment.showSearchResults(fragment)

                // Resubmitting the current query shows the results view without starting a new
                // search.
                if (query != fragment.viewModel.query) {
                    fragment.viewModel.performSearch(query)
                }
            }

            // Collections or photos loaded
            3, 4 -> applyItems(value as List<*>)

            // Reset requested
            5 -> fragment.showCollections()

            // Photo clicked
            else -> {
                val item = value as StockPhotoItem
                // Publishing to insertItem on the activity-scoped view model is how the chosen
                // photo leaves this screen.
                fragment.editorViewModel.insertItem.value = item
                bundleOf("url" to (item.url ?: ""))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun applyItems(items: List<*>) {
        // Action 3 fills the collection grid and any other action fills the photo grid. The
        // unchecked cast does not check element types at this point.
        when (action) {
            3 -> {
                fragment.collectionController.value.items = items as List<StockCollectionItem>
            }
            else -> {
                // An empty photo list clears the previous photos, so no matches shows none.
                fragment.photoController.value.items = items as List<StockPhotoItem>
            }
        }

    }

}
