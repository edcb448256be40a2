/*
 * Adds an optional cutout entry ahead of all category rows. The entry is added only when cutoutUri
 * is non-null, and its click invokes cutoutCallback as that property stands at click time.
 */
package ixvelio.app.valvotec.screen.home.view

import android.net.Uri
import android.view.View

class HomeCutoutEpoxyController : BaseHomeEpoxyController() {

    var cutoutUri: Uri? by HomeCutoutPropertyObserver(this)
    var cutoutCallback: (() -> Unit)? by HomeCutoutPropertyObserver(this)

    private fun homeEditorCutoutView() {
        val cutoutUri = cutoutUri ?: return
        CutoutModel().also {
            it.id("HomeEditCutout")
            it.uri(cutoutUri)
            it.clickListener(View.OnClickListener {
                cutoutCallback?.invoke()
            })
        }.also { add(it) }
    }


    override fun buildModels() {
        homeEditorCutoutView()
        super.buildModels()
    }
}
