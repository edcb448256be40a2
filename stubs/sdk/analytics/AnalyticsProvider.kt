package analytics

/** Stand-in for Firebase Analytics as the cutout editor reaches it: get() is the shared instance. */
object AnalyticsProvider {
    @JvmStatic
    fun get(): Analytics = Analytics.get()

    @JvmStatic
    fun getInstance(): Analytics = Analytics.get()
}
