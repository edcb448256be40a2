/*
 * Builds a Template from the background item, the layer items and the given ratio under the view
 * model's templateId, then passes it to templateStore.saveTemplate.
 */
package app.editor.actions

import menuitem.EditorMenuItem as EditorLayerItem
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem

/**
 * templateId is a lateinit property, so it must be assigned before this runs or reading it throws.
 */
internal suspend fun TemplateEditorViewModel.saveCurrentTemplate(item: EditorMenuBackgroundItem, conceptEditorItems: List<EditorLayerItem>, ratio: AspectRatio) {
    val background = toBackground(item)
    val concepts = toConcepts(conceptEditorItems)
    val template = Template(
        id = templateId,
        aspectRatio = ratio,
        background = background,
        concepts = concepts
    )
    templateStore.saveTemplate(template)
}
