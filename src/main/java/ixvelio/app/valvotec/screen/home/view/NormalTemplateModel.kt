package ixvelio.app.valvotec.screen.home.view

import android.content.Context

/** Model of a template card that keeps the template's own aspect ratio (HomeTemplateItemView). */
class NormalTemplateModel : TemplateCardModel<HomeTemplateItemView>() {
    /**
     * The AttributeSet is null because the view is made in code, not inflated.
     */
    override fun createView(context: Context): HomeTemplateItemView = HomeTemplateItemView(context, null)
}
