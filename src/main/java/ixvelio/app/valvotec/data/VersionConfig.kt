package ixvelio.app.valvotec.data

/**
 * App update prompt from the remote config; a missing title or message falls back to the app's
 * own text.
 */
data class VersionConfig(
    val isForceUpdate: Boolean? = null,
    val isNewUpdate: Boolean? = null,
    val title: String? = null,
    val message: String? = null,
    val url: String? = null
)
