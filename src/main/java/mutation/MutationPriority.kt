package mutation

/** The priority of a scroll or other exclusive mutation. */
enum class MutationPriority {
    /**
     * The only constant, so any two priorities always compare equal.
     */
    Default,
}
