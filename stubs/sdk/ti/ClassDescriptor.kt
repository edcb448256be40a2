package ti

/** Stand-in for kotlin-reflect's class descriptor (kotlin-reflect internals, not in the build); name is read. */
interface ClassDescriptor {
    val name: String
}
