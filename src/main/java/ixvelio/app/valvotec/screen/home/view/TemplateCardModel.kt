package ixvelio.app.valvotec.screen.home.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.valvotec.data.template.Template

/**
 * Model of a home template card: hands the template, column count, load-more hook and click
 * listener to the card view, then lets the view bind itself.
 */
abstract class TemplateCardModel<V : HomeTemplateItemView> : EpoxyModel<V>() {
    /**
     * Kept in the model so that bind can push it into whichever recycled view Epoxy hands over.
     */
    private var template: Template? = null
    private var gridCol: String = ""
    private var loadMore: (() -> Unit)? = null
    private var clickListener: View.OnClickListener? = null

    fun template(template: Template): TemplateCardModel<V> {
        // onMutation runs before every write so Epoxy can reject changes to a model it has already
        // taken in.
        onMutation()
        this.template = template
        return this
    }

    fun gridCol(gridCol: String): TemplateCardModel<V> {
        onMutation()
        this.gridCol = gridCol
        return this
    }

    fun loadMore(loadMore: (() -> Unit)?): TemplateCardModel<V> {
        onMutation()
        this.loadMore = loadMore
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): TemplateCardModel<V> {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    abstract fun createView(context: Context): V

    override fun buildView(parent: ViewGroup): View = createView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * buildView always creates the view in code, so this layout is never asked for.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /** 0: the adapter gives each model class its own view type (the view has no layout resource). */
    override fun getViewType(): Int = 0

    override fun bind(view: V) {
        // Throws if template() was never set on this model.
        view.item = template!!
        view.gridCol = gridCol
        view.loadMore = loadMore
        view.clickListener = clickListener
        view.bind()
    }

    /**
     * Clears the callbacks so a recycled view can't run the lambdas of a model it no longer shows;
     * item and gridCol stay until the next bind.
     */
    override fun unbind(view: V) {
        view.clickListener = null
        view.loadMore = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TemplateCardModel<*> || other.javaClass != javaClass || !super.equals(other)) return false
        // Lambdas count only as set or unset, so a model whose only change is a new listener
        // compares equal and is not rebound.
        return template == other.template && gridCol == other.gridCol &&
            (loadMore == null) == (other.loadMore == null) &&
            (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + gridCol.hashCode()
        // Mirrors equals: each callback adds 1 when set and 0 when not.
        result = 31 * result + if (loadMore != null) 1 else 0
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }
}
