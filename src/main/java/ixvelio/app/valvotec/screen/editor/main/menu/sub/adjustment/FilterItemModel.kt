package ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** One adjustment of the adjust panel's list: its icon over its title, marked when selected. */
class FilterItemModel : EpoxyModel<TextView>() {
    private var icon: Int = 0
    private var title: String = ""
    private var selected: Boolean = false
    private var onClick: ((View) -> Unit)? = null

    fun icon(icon: Int) = apply { this.icon = icon }
    fun title(title: String) = apply { this.title = title }
    fun selected(selected: Boolean) = apply { this.selected = selected }
    fun onClick(onClick: (View) -> Unit) = apply { this.onClick = onClick }

    /**
     * buildView makes the TextView in code, so no layout resource is inflated.
     */
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).apply {
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextView) {
        view.text = title
        // The icon is drawn above the title; an icon of 0 draws none.
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        view.isSelected = selected
        view.setOnClickListener { onClick?.invoke(it) }
    }

    override fun unbind(view: TextView) {
        view.setOnClickListener(null)
    }

    /**
     * onClick is left out of equals and hashCode, so a new lambda alone does not rebind the row
     * and the old listener stays.
     */
    override fun equals(other: Any?): Boolean =
        other is FilterItemModel && other.icon == icon && other.title == title &&
            other.selected == selected && super.equals(other)

    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + icon) + title.hashCode()) + selected.hashCode()
}

/** Adds a [FilterItemModel] built by [block] to this controller. */
fun EpoxyController.filterItemModel(block: FilterItemModel.() -> Unit) {
    FilterItemModel().apply(block).addTo(this)
}
