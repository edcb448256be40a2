package app.valvotec.store

import ixvelio.app.valvotec.data.template.Template
import java.util.function.Predicate

/** Adapts a template test to a [Predicate], for `removeIf`. */
class TemplateFilter(private val test: (Template) -> Boolean) : Predicate<Template> {
    /**
     * removeIf drops each template for which test returns true.
     */
    override fun test(template: Template): Boolean = test.invoke(template)
}
