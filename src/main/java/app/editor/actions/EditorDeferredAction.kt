/*
 * Runs one deferred editor step on LayerEditorActivity, chosen by an id fixed at construction, as
 * a no-argument function that fits callbacks such as EditorClickListener's image picker request.
 * The ids cover finishing the activity, collapsing the menu layout, a premium-gated save, template
 * refresh, layer reordering, image insert and resize; any other id opens the text menu.
 */
package app.editor.actions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import download.SimpleDownloadImageFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import menu.MenuState
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuLayout
import ixvelio.app.valvotec.util.PremiumCheck

class EditorDeferredAction(private val activity: LayerEditorActivity, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.binding.menuLayout.run {
                    // Animates from the stored previousHeight to DEFAULT_STATE; ids 1 and 2 behave
                    // the same.
                    EditorMenuLayout.animateHeight(this, previousHeight, MenuState.DEFAULT_STATE)
                }
            }
            2 -> {
                activity.binding.menuLayout.run {
                    EditorMenuLayout.animateHeight(this, previousHeight, MenuState.DEFAULT_STATE)
                }
            }
            3 -> {
                // runBlocking holds the calling thread until the premium check returns. A true
                // result refreshes the template; otherwise the download fragment opens with
                // layer_editor as its service.
                if (runBlocking { PremiumCheck().run() }) {
                    activity.refreshTemplate()
                } else {
                    val fragment = SimpleDownloadImageFragment()
                    fragment.arguments = bundleOf("BUNDLE_SERVICE" to "layer_editor")
                    fragment.show(activity.supportFragmentManager, "SimpleDownloadImageFragment")
                }
            }
            4 -> {
                activity.refreshTemplate()
            }
            5 -> {
                activity.refreshTemplate()
            }
            6 -> {
                activity.bringLayersToFront()
            }
            7 -> {
                kb.a_2.a().a.zzy("TEMPLATE_EDITOR_CLICK_INSERT", Bundle())
                activity.showImageSelector(null)
            }
            8 -> {
                // The resize runs in the activity's lifecycle scope and is not awaited, so the
                // next line runs before resizing finishes. The work is cancelled if the activity
                // is destroyed.
                activity.lifecycleScope.launch {
                    ResizeCoroutine(activity).run()
                }
                kb.a_2.a().a.zzy("TEMPLATE_EDITOR_CLICK_RESIZE", Bundle())
            }
            else -> {
                activity.openTextMenu()
                kb.a_2.a().a.zzy("TEMPLATE_EDITOR_CLICK_ADD_TEXT", Bundle())
            }
        }
    }
}
