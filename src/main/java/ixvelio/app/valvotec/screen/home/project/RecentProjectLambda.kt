/*
 * One function object does several jobs for the recent-projects fragment, and kind chooses which
 * one. Kind 0 turns a selection count into the delete button's enabled state. Kind 1 shows a
 * template list in the views and the controller. Every other kind treats its argument as a clicked
 * View and is handled in onClick. The type of p1 depends on kind, and a wrong type fails at the
 * cast.
 */
package ixvelio.app.valvotec.screen.home.project

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import premium.PremiumIntents
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.util.isProUser

class RecentProjectLambda(
  private val fragment: RecentProjectFragment,
  private val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
            // Any count above zero enables delete, so 0 disables it and 3 enables it.
            fragment.binding.delete.isEnabled = (p1 as Number).toInt() > 0
          }

      1 -> {
            // A null list returns early and leaves every view as it was.
            val templates = (p1 as List<Template>?) ?: run {
              return
            }
            fragment.binding.layoutEmpty.visibility = if (templates.isEmpty()) View.VISIBLE else View.GONE
            fragment.binding.rcvList.visibility =
              if (templates.isNotEmpty()) View.VISIBLE else View.GONE
            fragment.binding.select.visibility =
              if (templates.isNotEmpty()) View.VISIBLE else View.GONE
            fragment.binding.layoutUpgradePro.visibility =
              if ((isProUser() || templates.size < 10)) View.GONE else View.VISIBLE

            // Only scroll when there were items before and the first one changed
            val orderChanged =
              fragment.controller.items.firstOrNull()?.let { it.id != templates.firstOrNull()?.id } == true
            fragment.controller.items = templates
            if (orderChanged) {
              fragment.lifecycleScope.launch {
                scrollToTop(fragment)
              }
            }
          }

      // Kinds 2 and 3 and all other kinds cast to View, and onClick branches on kind again.
      2 -> onClick(p1 as View)
      3 -> onClick(p1 as View)
      else -> onClick(p1 as View)
    }
  }

  private fun onClick(view: View) {
    when (kind) {
      2 -> {
            fragment.setMenuVisible(!fragment.binding.layoutMenu.isVisible)
          }

      3 -> {
            fragment.setMenuVisible(false)
            // The selection is taken now, before the coroutine starts, so the deletion uses the
            // items that were selected when the click happened.
            val selectedTemplates = fragment.controller.getCurrentSelectedList()
            fragment.lifecycleScope.launch {
              deleteTemplatesContinuation(fragment, selectedTemplates)
            }
          }

      else -> {
            val context = fragment.requireContext()
            // Any kind other than 2 or 3 opens the premium screen and passes "recent_project" as
            // its source.
            fragment.startActivity(PremiumIntents.intentFor(context, "recent_project"))
          }
    }
  }
}
