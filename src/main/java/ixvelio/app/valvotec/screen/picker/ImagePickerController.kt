package ixvelio.app.valvotec.screen.picker

import android.net.Uri
import android.view.View
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import items.CameraItemHolder
import items.CameraItemModel
import items.ImageItemHolder
import items.ImageItemModel
import items.PermissionItemHolder
import items.PermissionItemModel
import model.PickerImage

/**
 * The picker grid: the camera tile, the permission tile while the permission is missing, then the
 * selected album's images as they are paged in.
 */
class ImagePickerController(
    private val onImageClick: (Uri) -> Unit,
    private val onCameraClick: () -> Unit,
    private val onPermissionClick: () -> Unit
) : EpoxyController() {

    /**
     * Not read in this class.
     */
    var album: PickerImage? = null

    /**
     * Starts true, so the permission tile shows only after a denial is reported.
     */
    var permissionGranted: Boolean = true
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Images match by Uri equality, and any change rebuilds every model instead of applying the
     * reported position range.
     */
    private val differ = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<Uri>() {
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean = oldItem == newItem
        },
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        }
    )

    /** Shows [data] in the grid; suspends for as long as this page stream is collected. */
    suspend fun submitData(data: PagingData<Uri>) {
        differ.submitData(data)
    }

    override fun buildModels() {
        // The camera tile is always first, with fixed ids "camera" and "permission" for the fixed
        // tiles.
        CameraItemModel().apply {
            id("camera")
            clickListener = WrappedEpoxyModelClickListener(ModelClickHandler(this@ImagePickerController, 1))
        }.addTo(this)
        if (!permissionGranted) {
            PermissionItemModel().apply {
                id("permission")
                clickListener = WrappedEpoxyModelClickListener(ModelClickHandler(this@ImagePickerController, 2))
            }.addTo(this)
        }
        // peek reads without asking paging to load more; null entries are skipped, so grid
        // positions can differ from paging indexes, which is why each model keeps its index.
        for (index in 0 until differ.itemCount) {
            val uri = differ.peek(index) ?: continue
            ImageItemModel(uri, index).apply {
                // The id is the Uri string, so the same Uri twice would give two rows one id.
                id(uri.toString())
                clickListener = WrappedEpoxyModelClickListener(ModelClickHandler(this@ImagePickerController, 0))
            }.addTo(this)
        }
    }

    /** Reading the bound image through the differ lets paging load the next page near the end. */
    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        // The index is checked because the paged list may have shrunk since the model was built.
        if (boundModel is ImageItemModel && boundModel.index < differ.itemCount) {
            differ.getItem(boundModel.index)
        }
    }

    /**
     * Each handler forwards to its constructor callback and ignores the model, holder, view and
     * position.
     */
    companion object {
        @JvmStatic
        fun onImageTapped(
            controller: ImagePickerController,
            model: ImageItemModel,
            holder: ImageItemHolder,
            view: View,
            position: Int
        ) {
            controller.onImageClick(model.uri)
        }

        @JvmStatic
        fun onCameraTapped(
            controller: ImagePickerController,
            model: CameraItemModel,
            holder: CameraItemHolder,
            view: View,
            position: Int
        ) {
            controller.onCameraClick()
        }

        @JvmStatic
        fun onPermissionRequested(
            controller: ImagePickerController,
            model: PermissionItemModel,
            holder: PermissionItemHolder,
            view: View,
            position: Int
        ) {
            controller.onPermissionClick()
        }
    }
}
