package androidx.datastore.preferences.protobuf

/**
 * Stand-in for a class of the protobuf runtime shaded into androidx.datastore (not in the build),
 * constructed with a kind number (3, 4 or 5) and otherwise unused by the app.
 */
class h_2(@JvmField val kind: Int)
