package ixvelio.app.valvotec.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.valvotec.R

/**
 * A colour of the colour strip, as a hex string.
 */
data class ColorItem(val color: String) {

    fun getTitle(context: Context): String = context.getString(R.string.common_color)
}

/**
 * The colour strip of the layer menus: one round swatch per colour, the selected one outlined;
 * a tap selects the colour and passes it to the callback.
 */
class ColorEpoxyController : EpoxyController() {

    /**
     * Each colour doubles as its model id, so the entries must be unique. Replacing the list
     * rebuilds the strip.
     */
    var colors: List<String> = listOf(
        "#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C",
        "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700",
        "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080",
        "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
    )
        set(value) {
            field = value
            requestModelBuild()
        }

    private var selectedItem: String? = null
    private var callbacks: ((ColorItem) -> Unit)? = null

    fun setCallbacks(callbacks: (ColorItem) -> Unit) {
        this.callbacks = callbacks
    }

    fun setSelectedItem(color: String?) {
        selectedItem = color
        requestModelBuild()
    }

    fun getSelectedItem(): String? = selectedItem

    override fun buildModels() {
        colors.forEach { color ->
            ColorItemModel(color, color.equals(selectedItem, ignoreCase = true)) {
                // The selection is set first, so the outline moves even if the callback does
                // nothing.
                setSelectedItem(color)
                callbacks?.invoke(ColorItem(color))
            }.id(color).addTo(this)
        }
    }
}

/**
 * One swatch of the colour strip.
 */
class ColorItemModel(
    private val color: String,
    private val selected: Boolean,
    private val onClick: () -> Unit
) : EpoxyModel<View>() {

    /**
     * There is no layout resource; buildView creates the view in code.
     */
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View {
        // The swatch is 32 dp square, so at density 2.75 it is 88 px.
        val size = (parent.resources.displayMetrics.density * 32).toInt()
        return View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
    }

    override fun bind(view: View) {
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // parseColor throws IllegalArgumentException on a malformed colour string.
            setColor(Color.parseColor(this@ColorItemModel.color))
            // The stroke is 3 dp when selected and 1 dp otherwise, so at density 2 it is 6 px or 2
            // px.
            setStroke((density * if (selected) 3 else 1).toInt(), if (selected) Color.parseColor("#5E17EB") else Color.LTGRAY)
        }
        view.setOnClickListener { onClick() }
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }

    /**
     * onClick is left out, so models with the same colour and selection are not rebound.
     */
    override fun equals(other: Any?): Boolean =
        other is ColorItemModel && other.color == color && other.selected == selected && super.equals(other)

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + color.hashCode()) + selected.hashCode()
}
