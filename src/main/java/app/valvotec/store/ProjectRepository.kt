package app.valvotec.store

import com.google.gson.Gson
import ixvelio.app.valvotec.data.PremiumPlan
import ixvelio.app.valvotec.data.VersionConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import remote.RemoteConfig

/** The latest published version of the app. */
data class AppConfig(val latestAppVersion: String? = null)

/** Paging, home preview, outline drawing, editor loading and recent-project settings, with their defaults. */
data class Config(
    val templatePagingSize: Int? = 10,
    val homeCategoryTemplatePreviewNum: Int = 6,
    val formattedOutlineCrossRound: Float = 0.5f,
    val formattedOutlineCacheInterval: Int = 5,
    val editorInitialLoadingTime: Long = 500L,
    val editorInitialDelayHideLoading: Long = 300L,
    val maxRecentProjects: Int = 30
)

/** Whether the premium screen opens on launch. */
data class SubscriptionConfig(val shouldShowPremiumPopup: Boolean? = null)

/** The app's remote configuration, read from the remote-config service as JSON values. */
object ProjectRepository {
    @JvmField
    val instance: ProjectRepository = this

    @JvmField
    val gson = Gson()

    /**
     * Missing or blank values read as null, so callers fall back to their defaults; malformed JSON
     * makes Gson throw.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        RemoteConfig.getString(key).takeIf { it.isNotBlank() }?.let { gson.fromJson(it, type) }

    @JvmStatic
    fun getVersionConfig(): VersionConfig? = read("KEY_VERSION_CONFIG", VersionConfig::class.java)

    @JvmStatic
    fun getAppConfig(): AppConfig = read("KEY_APP_CONFIG", AppConfig::class.java) ?: AppConfig()

    /**
     * Every Config field has a default, so Kotlin emits a no-arg constructor and Gson keeps the
     * defaults for keys the JSON leaves out.
     */
    @JvmStatic
    fun getConfig(): Config = read("KEY_CONFIG", Config::class.java) ?: Config()

    /**
     * Fetches and parses KEY_CONFIG again on every read.
     */
    val homeCategoryTemplatePreviewNum: Int
        get() = getConfig().homeCategoryTemplatePreviewNum

    /**
     * Each access builds a new flow holding the value of that moment; it never emits later
     * changes.
     */
    val subscriptionConfig: StateFlow<SubscriptionConfig?>
        get() = MutableStateFlow(read("KEY_SUBSCRIPTION_CONFIG", SubscriptionConfig::class.java))

    /** The plans the app ships, listed when the remote config has none. */
    @JvmField
    val defaultPremiumPlans = listOf(
        PremiumPlan(productId = "valvotec_premium_weekly", isSubscription = true),
        PremiumPlan(productId = "valvotec_premium_monthly", isSubscription = true),
        PremiumPlan(productId = "valvotec_premium_yearly", isSubscription = true),
        PremiumPlan(productId = "valvotec_premium_lifetime", isInApp = true),
    )

    /**
     * A blank value, a JSON null and an empty list all fall back to the shipped plans, so this
     * never returns null.
     */
    fun getPremiumPlans(): List<PremiumPlan>? =
        RemoteConfig.getString("KEY_PREMIUM_PLANS").takeIf { it.isNotBlank() }
            ?.let { gson.fromJson<List<PremiumPlan>>(it, PremiumPlanListType().type) }
            ?.takeIf { it.isNotEmpty() }
            ?: defaultPremiumPlans
}
