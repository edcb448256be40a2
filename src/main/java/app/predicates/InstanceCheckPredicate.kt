package app.predicates

import fk.UnwrappedType

/**
 * Predicate object usable wherever a (UnwrappedType) -> Boolean is expected; true only for dj.e_2
 * instances.
 */
object InstanceCheckPredicate : (UnwrappedType) -> Boolean {
    override fun invoke(it: UnwrappedType): Boolean = it is dj.e_2
}
