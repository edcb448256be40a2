package bn

/** Stand-in for a library marker interface merged into the app's template renderer; no members are called. */
interface b_2
