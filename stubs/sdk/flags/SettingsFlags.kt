package flags

/** Stand-in for Crashlytics' FeatureFlagData (not served). */
class SettingsFlags(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)
