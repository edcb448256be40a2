package models

import android.content.Context
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.home.view.HomeTemplateItemView
import ixvelio.app.valvotec.screen.home.view.TemplateCardModel

/** A template card of the category grid (two columns) that keeps the template's aspect ratio. */
class NonWhiteTemplateItemModel_ : TemplateCardModel<HomeTemplateItemView>() {
    private var label: String = ""

    init {
        // Two columns per grid row, set once when the model is built.
        gridCol("2")
    }

    override fun createView(context: Context): HomeTemplateItemView = HomeTemplateItemView(context, null)

    override fun id(key: CharSequence?): NonWhiteTemplateItemModel_ {
        // Returns this type, so calls keep chaining on NonWhiteTemplateItemModel_.
        super.id(key)
        return this
    }

    fun data(data: Template): NonWhiteTemplateItemModel_ {
        template(data)
        return this
    }

    /** The card's label; the card view shows the template's own title. */
    fun label(label: String): NonWhiteTemplateItemModel_ {
        // The mutation is reported before the label is written.
        onMutation()
        this.label = label
        return this
    }
}
