package app.predicates

import fk.f1_2

/**
 * Predicate object usable wherever a (f1_2) -> Boolean is expected; true only for dj.e_2
 * instances.
 */
object InstanceCheckPredicate : (f1_2) -> Boolean {
    override fun invoke(it: f1_2): Boolean = it is dj.e_2
}
