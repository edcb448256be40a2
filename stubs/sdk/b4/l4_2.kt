package b4

/** Stand-in for a library marker interface merged into the app's template renderer; no members are called. */
interface l4_2
