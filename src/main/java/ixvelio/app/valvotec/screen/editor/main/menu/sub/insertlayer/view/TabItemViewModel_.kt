package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/** The Epoxy model of a tab cell. */
class TabItemViewModel_ : EpoxyModel<TabItemView>() {

    private var item: TabItem? = null
    private var clickListener: View.OnClickListener? = null

    fun item(item: TabItem): TabItemViewModel_ {
        // Epoxy requires onMutation before a change, so a model is never altered after it has been
        // added.
        onMutation()
        this.item = item
        return this
    }

    fun clickListener(listener: OnModelClickListener<TabItemViewModel_, TabItemView>): TabItemViewModel_ {
        onMutation()
        clickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun buildView(parent: ViewGroup): View =
        TabItemView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    /**
     * No layout resource is used; buildView creates the view.
     */
    override fun getDefaultLayout(): Int = 0

    override fun bind(view: TabItemView) {
        item?.let { view.setItem(it) }
        view.setOnClickListener(clickListener)
    }

    /**
     * Clears the listener so a recycled view cannot report the old tab.
     */
    override fun unbind(view: TabItemView) {
        view.setOnClickListener(null)
    }

    /**
     * Listeners compare only by presence, so a new listener instance alone does not rebind the
     * cell.
     */
    override fun equals(other: Any?): Boolean =
        other is TabItemViewModel_ && super.equals(other) && item == other.item &&
            (clickListener == null) == (other.clickListener == null)

    /**
     * A null item hashes as 0.
     */
    override fun hashCode(): Int = (super.hashCode() * 31 + item.hashCode()) * 31 + if (clickListener != null) 1 else 0
}
