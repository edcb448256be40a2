package matching

import ixvelio.app.valvotec.data.template.Template

/** Template tests selected by kind; 22 matches templates with the same id as [template]. */
class TemplateMatcher(private val template: Template, private val kind: Int) : (Template) -> Boolean {
    override fun invoke(other: Template): Boolean = when (kind) {
        // Every other kind matches nothing.
        22 -> other.id == template.id
        else -> false
    }
}
