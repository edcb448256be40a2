package app.valvotec.store

import matching.TemplateMatcher
import ixvelio.app.valvotec.data.template.Template

/**
 * Keeps the recent-templates list in sync with a given template: existing
 * entries matching the template are removed, the template is re-added at the
 * top with the current timestamp, and the list is then trimmed to the
 * configured maximum.
 */
class RecentProjectsUpdater(
    private val store: RecentTemplateStore,
    private val template: Template
) {
    fun update() {
        val recentProjects = store.readRecentTemplates().toMutableList()
        // Removing matching entries first keeps the template from appearing twice after it is
        // re-added.
        recentProjects.removeIf(TemplateFilter(TemplateMatcher(this.template, 22)))
        val currentTimeMillis = System.currentTimeMillis()
        // Index 0 puts it first, with a fresh timestamp.
        recentProjects.add(0, this.template.copy(timestamp = currentTimeMillis))
        // take keeps leading entries, so with a maximum of 10 and 11 entries the last one is
        // dropped.
        this.store.saveRecentTemplates(recentProjects.take(ProjectRepository.getConfig().maxRecentProjects))
    }
}
