package qi

/** Stand-in for kotlin-reflect's declaration descriptor (org.jetbrains.kotlin:kotlin-reflect internals, not in the build). */
interface d_2
