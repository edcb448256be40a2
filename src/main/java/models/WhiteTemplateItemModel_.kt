package models

import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.home.view.HomeTemplateWhiteItemModel

/** A white template card of the category grid (two columns). */
class WhiteTemplateItemModel_ : HomeTemplateWhiteItemModel() {
    init {
        // Two columns per grid row, as for the non-white card.
        gridCol("2")
    }

    override fun id(key: CharSequence?): WhiteTemplateItemModel_ {
        super.id(key)
        return this
    }

    fun data(data: Template): WhiteTemplateItemModel_ {
        // The template goes to item(); returns this for chaining.
        item(data)
        return this
    }
}
