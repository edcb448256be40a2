/*
 * Shows stock images in the insert-layer sub menu, switching between a grid of collections and a
 * grid of search-result photos. Views are wired in registerBackHandler and flows in observeState.
 * Both hand every event to a StockEventHandler keyed by an action code, and that handler feeds
 * loaded data into the two lazily created Epoxy controllers. The current mode is also mirrored
 * into the activity-scoped InsertLayerViewModel through title and collectionOpened.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.valvotec.subscription.BaseTitledFragment
import com.android.billingclient.api.AppUtils
import insertlayer.InsertLayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.databinding.EditorSubMenuStockFragmentBinding

class StockFragment :
    BaseTitledFragment() {

    /**
     * Assigned in onCreateView, so any member that reads binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EditorSubMenuStockFragmentBinding

    override fun observeState() {
        super.observeState()

        // Code 3 sends pageState to the collection grid, and code 4 sends searchState to the photo
        // grid.
        AppUtils.collectWhileStarted(viewModel.pageState, viewLifecycleOwner, StockEventHandler(this, 3))

        AppUtils.collectWhileStarted(viewModel.searchState, viewLifecycleOwner, StockEventHandler(this, 4))

        // A reset event from the shared view model returns the screen to collection mode.
        AppUtils.collectWhileStarted(editorViewModel.resetEvent, viewLifecycleOwner, StockEventHandler(this, 5))

    }

    override fun registerBackHandler() {
        super.registerBackHandler()

        binding.run {

            rcvCollection.setItemSpacingDp(8)
            rcvCollection.setController(collectionController.value)
            rcvPhoto.setController(photoController.value)


            searchView.run {
                setTextChangeListener(StockEventHandler(this@StockFragment, 1))
                setPerformSearch(StockEventHandler(this@StockFragment, 2))
            }

            // Collection mode is the starting state.
            showCollections()
        }
    }

    internal val editorViewModel: InsertLayerViewModel by activityViewModels()

    override val viewModel: StockViewModel by viewModel()

    /**
     * Held as Lazy, so callers read .value. The first read creates the controller and wires its
     * tap callback with code 0.
     */
    internal val collectionController = lazy {
        StockCollectionController().apply {
            callback = StockEventHandler(this@StockFragment, 0)
        }
    }

    internal val photoController = lazy {
        StockPhotoController().apply {
            // StockEventHandler has no explicit branch for code 6, so it reaches the photo-tap
            // branch.
            callback = StockEventHandler(this@StockFragment, 6)
        }
    }

    /**
     * Restores collection mode and clears the shared title.
     */
    fun showCollections() {
        binding.run {
            rcvCollection.visibility = View.VISIBLE
            rcvPhoto.visibility = View.GONE
            searchView.visibility = View.VISIBLE

            editorViewModel.collectionOpened.value = false
            editorViewModel.title.value = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.editor_sub_menu_stock_fragment, null, false)
        binding = EditorSubMenuStockFragmentBinding.bind(view)
        return binding.root
    }

    companion object {

        fun showSearchResults(fragment: StockFragment) {
            fragment.binding.run {
                rcvCollection.visibility =
                    View.GONE
                rcvPhoto.visibility =
                    View.VISIBLE
                // The search box stays visible only while it holds text. After a collection tap
                // with an empty box, the box hides and collectionOpened becomes true. After a
                // typed search, the box stays visible and collectionOpened is false.
                searchView.visibility = if (searchView.text.isNotBlank()) View.VISIBLE else View.GONE
                val v = fragment.editorViewModel
                v.collectionOpened.value = searchView.text.isBlank()
            }

        }
    }
}
