/*
 * Puts a single top-action item before the inherited category rows. Its click passes the clicked
 * View to topActionCallback, which is delegated to ControllerRebuildProperty.
 */
package ixvelio.app.valvotec.screen.home.view

import android.view.View
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.ControllerRebuildProperty

class HomeTopActionController : BaseHomeEpoxyController() {

    var topActionCallback: ((View) -> Unit)? by ControllerRebuildProperty(null, this, 2)

    private fun homeTopActionView() {
        SubscriptionAdapter().also {
            it.id("HomeTopAction")
            it.clickListener(View.OnClickListener {
                topActionCallback?.invoke(it)
            })
        }.also { add(it) }
    }

    override fun buildModels() {
        homeTopActionView()
        super.buildModels()
    }
}
