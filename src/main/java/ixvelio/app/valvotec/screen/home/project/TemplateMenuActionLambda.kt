/*
 * Handles a click in one template's popup menu, with the action chosen by kind. Kind 0 duplicates
 * the template through the view model, kind 1 deletes it with deleteTemplatesContinuation, and any
 * other kind opens it. Every branch closes the popup.
 */
package ixvelio.app.valvotec.screen.home.project

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.valvotec.data.template.Template

class TemplateMenuActionLambda(
  private val fragment: RecentProjectFragment,
  private val template: Template,
  private val popup: PopupWindow,
  private val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    onClick(p1 as View)
  }

  private fun onClick(view: View) {
    when (kind) {
      0 -> {
            fragment.viewModel.duplicateTemplate(template)
            popup.dismiss()
          }

      1 -> {
            fragment.lifecycleScope.launch {
              deleteTemplatesContinuation(fragment, listOf(template))
            }
            // The popup closes right after the deletion starts, without waiting for it to finish.
            popup.dismiss()
          }

      else -> {
            fragment.openTemplate(template)
            popup.dismiss()
          }
    }
  }
}
