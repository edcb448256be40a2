package ixvelio.app.valvotec.screen.home.view

import android.content.Context

/** Model of a 1080:1440 card template card (PortraitTemplateItemView). */
class Template1080x1440Model : TemplateCardModel<PortraitTemplateItemView>() {
    /**
     * This model builds its view in code from only a context.
     */
    override fun createView(context: Context): PortraitTemplateItemView = PortraitTemplateItemView(context)
}
