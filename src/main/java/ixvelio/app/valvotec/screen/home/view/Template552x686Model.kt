package ixvelio.app.valvotec.screen.home.view

import android.content.Context

/** Model of a 552:686 card template card (CompactTemplateItemView). */
class Template552x686Model : TemplateCardModel<CompactTemplateItemView>() {
    /**
     * This model builds its view in code from only a context.
     */
    override fun createView(context: Context): CompactTemplateItemView = CompactTemplateItemView(context)
}
