package qi

/** Stand-in for kotlin-reflect's callable member descriptor (org.jetbrains.kotlin:kotlin-reflect internals, not in the build). */
interface CallableMemberDescriptor
