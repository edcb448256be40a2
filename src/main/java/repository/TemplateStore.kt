package repository

import app.valvotec.store.RecentTemplateStore
import ixvelio.app.valvotec.data.template.Template
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the edited template as a project, in the recent projects list.
 */
class TemplateStore(private val recentTemplateStore: RecentTemplateStore) {

    /**
     * Runs on the IO dispatcher, so callers may call it from the main thread.
     */
    suspend fun saveTemplate(template: Template) {
        withContext(Dispatchers.IO) {
            recentTemplateStore.addRecentTemplate(template)
        }
    }
}
