package ixvelio.app.valvotec.screen.home.view

import android.view.View

/**
 * Click on a category title row; kind 0 is the "more" icon, 1 the title. Both forward to the
 * row's click listener.
 */
class TitleClickListener(private val view: HomeTemplateTitleView, private val kind: Int) : View.OnClickListener {
    /**
     * kind is not read: both kinds run the same listener, and nothing happens when the row has
     * none.
     */
    override fun onClick(v: View) {
        view.clickListener?.onClick(v)
    }
}
