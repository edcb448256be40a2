package ixvelio.app.valvotec.screen.home.view

import android.content.Context

/** Model of a 1:1 card template card (SquareTemplateItemView). */
class Template1x1Model : TemplateCardModel<SquareTemplateItemView>() {
    /**
     * This model builds its view in code from only a context.
     */
    override fun createView(context: Context): SquareTemplateItemView = SquareTemplateItemView(context)
}
