package ixvelio.app.valvotec.screen.home.view

import android.content.Context

/** Model of a 1080:1920 card template card (TallTemplateItemView). */
class Template1080x1920Model : TemplateCardModel<TallTemplateItemView>() {
    /**
     * This model builds its view in code from only a context.
     */
    override fun createView(context: Context): TallTemplateItemView = TallTemplateItemView(context)
}
