package ixvelio.app.valvotec.screen.home.project

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.valvotec.data.template.Template

internal fun RecentProjectFragment.deleteTemplates(templates: List<Template>) {
    lifecycleScope.launch {
        // The message appears only after the view model's delete returns, with the count of
        // templates asked for.
        viewModel.deleteTemplates(templates)
        val deletedSize = templates.size
        showDeletedMessage(this@deleteTemplates, deletedSize)
    }
}

// Briefly shows the "deleted" card after the projects are removed
internal fun RecentProjectFragment.showDeletedMessage(deletedSize: Int) {
    // The card stays visible for 2000 ms; the coroutine is tied to the fragment lifecycle.
    lifecycleScope.launch {
        binding.layoutDeleted.isVisible = true
        delay(2000)
        binding.layoutDeleted.isVisible = false
    }
}

/** Deletes the templates, then shows the "deleted" card with their count. */
suspend fun deleteTemplatesContinuation(fragment: RecentProjectFragment, templates: List<Template>) {
    fragment.viewModel.deleteTemplates(templates)
    showDeletedMessage(fragment, templates.size)
}
