package d8

/** Stand-in for the Facebook SDK's on-device model tasks (com.facebook.android:facebook-core, not in the build). */
enum class c_2 {
    MTML_INTEGRITY_DETECT
}
