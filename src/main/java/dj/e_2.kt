package dj

/**
 * kotlin-reflect's type kind that InstanceCheckPredicate picks out among unwrapped types.
 */
interface e_2 : fk.UnwrappedType
