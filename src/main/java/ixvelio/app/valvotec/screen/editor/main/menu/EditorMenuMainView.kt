package ixvelio.app.valvotec.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.main.LayerRowModel
import menuitem.EditorMenuItem
import ui.EditorMenuMainActionHandler
import viewutils.bindClickListener

/**
 * The main menu: resize, add text and insert buttons over the layer list. Rows are dragged to
 * restack the layers and swiped left to delete them.
 */
class EditorMenuMainView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val layerItemController = EditorMainMenuEpoxyController()

    /**
     * Readable from outside, but set only through the setters below; each stays null until set.
     */
    var insertCallback: (() -> Unit)? = null
        private set
    var resizeCallback: (() -> Unit)? = null
        private set
    var addTextCallback: (() -> Unit)? = null
        private set
    private var draggingListener: (() -> Unit)? = null
    private var swipeLeftListener: ((EditorMenuItem) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main, this)
        // The handler's second argument picks the action: 0 resize, 1 add text, 2 insert.
        bindClickListener(findViewById(R.id.btn_resize), EditorMenuMainActionHandler(this, 0))
        bindClickListener(findViewById(R.id.btn_add_text), EditorMenuMainActionHandler(this, 1))
        bindClickListener(findViewById(R.id.btn_insert), EditorMenuMainActionHandler(this, 2))
        val list = findViewById<EpoxyRecyclerView>(R.id.rv_layer)
        list.setController(layerItemController)
        EpoxyTouchHelper.initDragging(layerItemController)
            .withRecyclerView(list)
            .forVerticalList()
            .withTarget(LayerRowModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<LayerRowModel>() {
                // Only layer rows are movable; the background row stays last and can be neither
                // dragged nor swiped.
                override fun isDragEnabledForModel(model: LayerRowModel): Boolean = model.movable

                override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: LayerRowModel, itemView: View) {
                    // The layer moves in the controller's list at every step of the drag;
                    // draggingListener hears only once, on release.
                    layerItemController.moveLayer(fromPosition, toPosition)
                }

                override fun onDragReleased(model: LayerRowModel, itemView: View) {
                    draggingListener?.invoke()
                }
            })
        EpoxyTouchHelper.initSwiping(list)
            .left()
            .withTarget(LayerRowModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.SwipeCallbacks<LayerRowModel>() {
                override fun isSwipeEnabledForModel(model: LayerRowModel): Boolean = model.movable

                override fun onSwipeCompleted(model: LayerRowModel, itemView: View, position: Int, direction: Int) {
                    // This only reports the swipe; the layer stays in layerItemController until
                    // the listener removes it.
                    swipeLeftListener?.invoke(model.item)
                }
            })
    }

    /**
     * A null index adds the layer at the front; an index out of range is clamped by the
     * controller.
     */
    fun addLayer(item: EditorMenuItem, index: Int?) {
        layerItemController.addLayer(item, index)
    }

    fun setDraggingListener(listener: () -> Unit) {
        draggingListener = listener
    }

    fun setSwipeLeftListener(listener: (EditorMenuItem) -> Unit) {
        swipeLeftListener = listener
    }

    fun setInsertCallback(callback: () -> Unit) {
        insertCallback = callback
    }

    fun setResizeCallback(callback: () -> Unit) {
        resizeCallback = callback
    }

    fun setAddTextCallback(callback: () -> Unit) {
        addTextCallback = callback
    }
}
