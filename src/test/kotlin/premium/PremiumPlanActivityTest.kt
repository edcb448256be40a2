package premium

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.core.view.isVisible
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.repository.SubscriptionRepository
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import ixvelio.app.valvotec.util.isPremium
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.valvotec.premium.PremiumDetailDialog
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PremiumPlanActivityTest {
    /**
     * Started before and stopped after each test; its registrations record what the app sent to
     * the backend.
     */
    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms. A timeout does not fail, so the
     * assertion after the call reports what is wrong.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsThePlansAndOnlyAPaidPurchaseMakesThePremiumState() {
        // A subscription whose paid period has ended is not premium.
        app.getSharedPreferences("snap_edit", 0).edit()
            .putLong("SUBSCRIPTION_EXPIRED_AT", System.currentTimeMillis() - 1000).commit()
        assertFalse(isPremium())
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java,
            PremiumPlanActivity.createIntent(app, "home_screen")).setup().get()
        // Four plans are listed once the store's product details arrive.
        settle { activity.adapter.itemCount == 4 }
        assertEquals(4, activity.adapter.itemCount)

        // The store answers the purchase flow as cancelled: nothing is paid.
        activity.binding.btnSubscribe.performClick()
        // A fixed wait: a cancelled flow changes nothing that could be polled for.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(isPremium())

        // The registration below is checked for its country, so the stored country code must be
        // there first.
        settle { app.getSharedPreferences("snap_edit", 0).contains("COUNTRY_CODE") } // the IP country lookup
        // Set before the purchase is reported, so the value is in place while the purchase is
        // handled.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val client = GlobalContext.get().get<SubscriptionRepository>().billingClient as c_2
        val purchase = Purchase("""{"orderId":"o-1","packageName":"${app.packageName}","productId":"valvotec_premium_lifetime",
            "purchaseTime":${System.currentTimeMillis()},"purchaseState":1,"purchaseToken":"token-1","acknowledged":false}""", "signature")
        // A lifetime product reported as an in-app purchase, not yet acknowledged.
        c_2.reportPurchaseForTest(client, BillingClient.ProductType.INAPP, purchase)
        // Waits for all three: the premium state, a backend registration and the subscribe button
        // hidden.
        settle { isPremium() && server.registrations.isNotEmpty() && !activity.binding.btnSubscribe.isVisible }
        assertTrue(isPremium())
        // There is exactly one registration, and its clientId is the bought product.
        assertEquals("valvotec_premium_lifetime", server.registrations.single()["clientId"])
        // The screen shows the owned plan, and the backend's country of this address is registered.
        assertFalse(activity.binding.btnSubscribe.isVisible)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("DE", server.registrations.single()["country"])
    }

    @Test
    fun aWeeklyPurchaseIsPremiumForSevenDays() {
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java,
            PremiumPlanActivity.createIntent(app, "home_screen")).setup().get()
        settle { activity.adapter.itemCount == 4 }
        val client = GlobalContext.get().get<SubscriptionRepository>().billingClient as c_2
        val now = System.currentTimeMillis()
        // The weekly plan is reported as a subscription, with the purchase time taken just before.
        c_2.reportPurchaseForTest(client, BillingClient.ProductType.SUBS, Purchase("""{"orderId":"o-2","packageName":"${app.packageName}",
            "productId":"valvotec_premium_weekly","purchaseTime":$now,"purchaseState":1,"purchaseToken":"token-2","acknowledged":false}""", "signature"))
        settle { isPremium() }
        // Seven calendar days from the purchase time; across a daylight-saving change this differs
        // from 7 x 24 h.
        val week = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.DAY_OF_MONTH, 7) }.timeInMillis
        // The default of 0 makes a missing expiry fail the comparison.
        assertEquals(week, app.getSharedPreferences("snap_edit", 0).getLong("SUBSCRIPTION_EXPIRED_AT", 0L))
    }

    @Test
    fun feedbackOpensTheMailAppToTheFeedbackAddress() {
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java,
            PremiumPlanActivity.createIntent(app, "home_screen")).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the safe-click interval
        activity.binding.feedback.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // With a bare "mailto:" and no address, the recipient travels in EXTRA_EMAIL.
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf(app.getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun thePlanDetailsSurviveRecreationAndRestoreFindsNothingUnpaid() {
        val controller = Robolectric.buildActivity(PremiumPlanActivity::class.java,
            PremiumPlanActivity.createIntent(app, "home_screen")).setup()
        settle { controller.get().adapter.itemCount == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the safe-click interval
        controller.get().binding.tvViewDetail.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The plan shown before recreation, to compare with the restored dialog.
        val productId = (controller.get().supportFragmentManager.findFragmentByTag("premium_detail") as PremiumDetailDialog).plan.productId

        // Recreated by the system, the dialog finds its plan again.
        controller.recreate()
        // recreate() builds a new activity, so controller.get() is fetched again on every check.
        settle { (controller.get().supportFragmentManager.findFragmentByTag("premium_detail") as? PremiumDetailDialog)?.isResumed == true }
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("premium_detail") as PremiumDetailDialog
        assertEquals(productId, dialog.plan.productId)
        assertTrue(dialog.dialog!!.isShowing)

        // The unpaid store holds no purchase to restore.
        dialog.binding.tvSubscriptionAction.performClick()
        // A fixed wait, as the restore attempt changes nothing that could be polled for.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(isPremium())
        // With no registration, nothing was restored.
        assertTrue(server.registrations.isEmpty())
    }
}
