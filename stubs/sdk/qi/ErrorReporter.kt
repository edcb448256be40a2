package qi

import ti.ClassDescriptor

/**
 * Stand-in for kotlin-reflect's ErrorReporter (kotlin-reflect internals, not in the build):
 * reportCannotInferVisibility(descriptor) reports a visibility that can't be inferred,
 * reportIncompleteHierarchy(descriptor, list) an incomplete class hierarchy.
 */
interface ErrorReporter {
    fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor)

    fun reportIncompleteHierarchy(descriptor: ClassDescriptor, list: ArrayList<*>)
}
