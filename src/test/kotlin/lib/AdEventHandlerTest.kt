package lib

import ads.AdControllerTask
import ads.web.AdController
import ads.web.AdInterstitialRef
import ads.web.AdSession
import ads.web.ControllerLoader
import ads.web.TaskExecutor
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import app.network.AdEventHandler
import app.network.FileExtension
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import core.AppController
import mediation.RewardedHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class AdEventHandlerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun cacheNamesAndRedirectAndControllerCheck() {
        // Only letters and digits of the URL are kept, between the "lottie_cache_" prefix and the
        // ".temp.json" suffix.
        assertEquals("lottie_cache_httpsxyzaj.temp.json", AdEventHandler.cacheFileName("https://x.yz/a?j", FileExtension.JSON, true))
        // A 300-character URL gives 50 characters: 13 for the prefix, 32 for the shortened key and
        // 5 for the extension.
        assertEquals(13 + 32 + 5, AdEventHandler.cacheFileName("a".repeat(300), FileExtension.JSON, false).length)

        // Both fields are set so the redirect is acted on.
        val controller = AdController(app).apply { moduleInitialized = true; adSessionId = "s9" }
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://ad.example/land")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        }
        // A handled redirect returns true, launches the URL and sends WebView.redirect_detected.
        assertTrue(AdEventHandler(controller, 0).handleRedirect(request))
        assertEquals("https://ad.example/land", TaskExecutor.launched.last().data.toString())
        assertEquals("WebView.redirect_detected", AppController.sent.last().type)

        // appContext must be set before validation, since the controller file is looked up under
        // filesDir.
        AppController.appContext = app
        val sha1 = "%040x".format(java.math.BigInteger(1, MessageDigest.getInstance("SHA1").digest("js".toByteArray())))
        File(app.filesDir, "adc3").mkdirs()
        File(app.filesDir, "adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5").writeText("js")
        // The digest of "js" matches the stored file's content, so validation goes on. One session
        // gives a pendingCount of 1, and destroying it finishes the loader.
        val loader = ControllerLoader().apply { controllerSha1 = sha1; started = true; loaded = true }
        val session = AdSession()
        loader.sessions.sessionsById["s"] = session
        loader.sessions.interstitialsById["i"] = AdInterstitialRef().apply { state = 6 }
        AdEventHandler(loader, 0).validateController(null, null, null)
        assertEquals(1, loader.pendingCount)
        session.destroy()
        assertTrue(loader.finished)
        // A digest that does not match counts one retry.
        val wrong = ControllerLoader().apply { controllerSha1 = "0" }
        AdEventHandler(wrong, 0).validateController(null, null, null)
        assertEquals(1, wrong.retries)

        var reward: RewardItem? = null
        val holder = RewardedHolder().apply {
            callback = object : MediationRewardedAdCallback {
                override fun onAdOpened() {}
                override fun onAdClosed() {}
                override fun reportAdImpression() {}
                override fun reportAdClicked() {}
                override fun onUserEarnedReward(item: RewardItem) { reward = item }
            }
        }
        // The reward amount 5 is passed on to the mediation callback.
        AdEventHandler(holder, 0).onUserEarnedReward(PAGRewardItem(5, "coins"))
        assertEquals(5, reward!!.amount)
        // Runs any work posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
