package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.AppUtils
import insertlayer.InsertLayerViewModel
import ixvelio.app.valvotec.data.editor.ImageGraphicCategory
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.factory10
import ui.factory9
import viewbinding.GraphicMenuBinding

/**
 * The graphics tab: the graphic categories on top, the backend's graphics below; a tap picks the
 * graphic as the sheet's result.
 */
class GraphicFragment : Fragment() {

    private lateinit var binding: GraphicMenuBinding
    /**
     * Scoped to this fragment; insertViewModel is shared with the activity.
     */
    private val viewModel: GraphicViewModel by viewModel()
    private val insertViewModel: InsertLayerViewModel by activityViewModels()

    private val categoryController by lazy { factory9() as GraphicCategoryEpoxyController }
    private val graphicController by lazy { factory10() as GraphicEpoxyController }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onViewCreated relies on binding being set here first.
        binding = GraphicMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists report a tap the same way: the tapped item becomes the sheet's result.
        categoryController.callback = { item, _ -> pick(item) }
        graphicController.callback = { item, _ -> pick(item) }
        (binding.categoryList as com.airbnb.epoxy.EpoxyRecyclerView).setController(categoryController)
        (binding.itemList as com.airbnb.epoxy.EpoxyRecyclerView).setController(graphicController)
        // Collection is tied to the view's lifecycle owner; each emission replaces the lower
        // list's items, and the category list is given none here.
        AppUtils.collectWhileStarted(viewModel.stateFlow, viewLifecycleOwner) { items ->
            @Suppress("UNCHECKED_CAST")
            graphicController.items = items as List<ImageGraphicCategory>
        }
    }

    private fun pick(item: ImageGraphicCategory) {
        // Copies id, path and size into a new shape on every tap.
        insertViewModel.insertItem.value = ImageGraphicShape(item.id, item.path, item.width, item.height)
    }
}
