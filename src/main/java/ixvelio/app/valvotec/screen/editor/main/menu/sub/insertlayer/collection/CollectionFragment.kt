package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import insertlayer.InsertLayerViewModel
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ui.factory7

/**
 * The background collection tab: the bundled (or configured) background images; a tap picks one
 * as the sheet's result.
 */
class CollectionFragment : Fragment() {

    /**
     * Shared with the activity, so the sheet reads the pick from the same insertItem.
     */
    private val insertViewModel: InsertLayerViewModel by activityViewModels()
    private val controller by lazy { factory7() as CollectionCategoryEpoxyController }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(inflater.context).apply {
            // Three cells per row; each graphic cell spans one column.
            layoutManager = GridLayoutManager(inflater.context, 3)
            // Set before setController; the position is ignored and each tap stores a new
            // ImageGraphicShape.
            controller.callback = { item, _ ->
                insertViewModel.insertItem.value = ImageGraphicShape(item.id, item.path, item.width, item.height)
            }
            setController(controller)
        }
}
