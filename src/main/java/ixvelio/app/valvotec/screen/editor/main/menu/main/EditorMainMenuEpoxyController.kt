package ixvelio.app.valvotec.screen.editor.main.menu.main

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.core.view.isVisible
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import layercopy.copyWith
import menuitem.EditorMenuItem
import thumbnail.setThumbnail
import viewbinding.EditorLayerItemBinding

/**
 * The layer list of the main menu: the layers front to back (items), then the background. Row
 * taps go to the callbacks with the layer; the eye and lock taps hand over the layer with that
 * flag flipped.
 */
class EditorMainMenuEpoxyController : EpoxyController() {

    /**
     * Index 0 is the frontmost layer. The background is kept apart and always built as the last
     * row.
     */
    var items: List<EditorMenuItem> = emptyList()
        private set

    /**
     * A white placeholder with View.NO_ID until refreshLayer is given a background item.
     */
    private var background: EditorMenuBackgroundItem =
        EditorMenuBackgroundItem(color = "#FFFFFF", title = "", layerId = View.NO_ID)

    /**
     * The JvmName keeps this getter from clashing with getBackgroundItem on the JVM; both return
     * the same background.
     */
    val backgroundItem: EditorMenuBackgroundItem
        @JvmName("backgroundItem") get() = background

    fun getBackgroundItem(): EditorMenuBackgroundItem = background

    private var callbacks: ((View, EditorMenuItem) -> Unit)? = null

    fun setCallbacks(callbacks: (View, EditorMenuItem) -> Unit) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    /** Adds [item] at [index] of the list (the front when null). */
    fun addLayer(item: EditorMenuItem, index: Int?) {
        // An out-of-range index is clamped: -3 adds at the front, and 99 adds at the end of a
        // shorter list.
        items = items.toMutableList().apply { add((index ?: 0).coerceIn(0, size), item) }
        requestModelBuild()
    }

    /** Puts [item] in place of the layer with its id; a background item replaces the background. */
    fun refreshLayer(item: EditorMenuItem) {
        if (item is EditorMenuBackgroundItem) {
            background = item
        } else {
            // Layers are matched by layerId; an id not in the list changes nothing.
            items = items.map { if (it.layerId == item.layerId) item else it }
        }
        requestModelBuild()
    }

    /**
     * Returns -1 when no layer has the id.
     */
    fun indexOf(item: EditorMenuItem): Int = items.indexOfFirst { it.layerId == item.layerId }

    fun removeLayer(item: EditorMenuItem) {
        items = items.filterNot { it.layerId == item.layerId }
        requestModelBuild()
    }

    /** Moves the layer to the back (the end of the list). */
    fun bringToBack(item: EditorMenuItem) {
        // A layer not in the list is ignored.
        val layer = items.firstOrNull { it.layerId == item.layerId } ?: return
        items = items.filterNot { it.layerId == item.layerId } + layer
        requestModelBuild()
    }

    /** Moves the layer to the front (the start of the list). */
    fun bringToFront(item: EditorMenuItem) {
        val layer = items.firstOrNull { it.layerId == item.layerId } ?: return
        items = listOf(layer) + items.filterNot { it.layerId == item.layerId }
        requestModelBuild()
    }

    /** A row dragged from [from] to [to]. */
    fun moveLayer(from: Int, to: Int) {
        // Positions index items only. The background row sits after them, so a drop on it changes
        // nothing.
        if (from !in items.indices || to !in items.indices) return
        // removeAt comes before add: moving 0 to 2 in [a, b, c] gives [b, c, a].
        items = items.toMutableList().apply { add(to, removeAt(from)) }
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            LayerRowModel(item, true, callbacks).id(item.layerId).addTo(this)
        }
        LayerRowModel(background, false, callbacks).id("background").addTo(this)
    }
}

/** A row of the layer list; only layer rows (not the background) can be dragged or swiped. */
class LayerRowModel(
    val item: EditorMenuItem,
    val movable: Boolean,
    private val callbacks: ((View, EditorMenuItem) -> Unit)?
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.editor_layer_item

    override fun buildView(parent: ViewGroup): View =
        EditorLayerItemBinding.inflate(LayoutInflater.from(parent.context), parent).root

    override fun bind(view: View) {
        val binding = EditorLayerItemBinding.bind(view)
        binding.text.text = item.title
        when (item) {
            is EditorMenuImageItem -> binding.thumbnail.load(item.uri)
            is EditorMenuBackgroundItem -> binding.thumbnail.setThumbnail(item.color, item.uri)
            is EditorMenuTextItem -> binding.thumbnail.setImageResource(R.drawable.ic_layer_text)
        }
        // The drag handle shows only on movable rows, never on the background.
        binding.imageOne.isVisible = movable
        binding.imageTwo.isSelected = !item.isShow
        binding.imageThree.isSelected = item.isLocked
        // The tap hands over a copy with the flag flipped; the row itself changes only once
        // refreshLayer rebuilds it.
        binding.imageTwo.setOnClickListener { callbacks?.invoke(it, item.copyWith(visible = !item.isShow)) }
        binding.imageThree.setOnClickListener { callbacks?.invoke(it, item.copyWith(locked = !item.isLocked)) }
        view.setOnClickListener { callbacks?.invoke(it, item) }
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }

    /**
     * Epoxy rebinds a row only when its model differs, so item and movable are compared; callbacks
     * is left out.
     */
    override fun equals(other: Any?): Boolean =
        other is LayerRowModel && other.item == item && other.movable == movable && super.equals(other)

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + item.hashCode()) + movable.hashCode()
}
