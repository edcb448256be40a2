package cache

/** Stand-in for Crashlytics' SessionData (not served). */
class CacheSettings(val maxCustomExceptionEvents: Int, val maxCompleteSessionsCount: Int)
