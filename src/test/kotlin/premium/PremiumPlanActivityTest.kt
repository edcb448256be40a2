package premium

import android.os.Looper
import android.provider.Settings
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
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

@RunWith(RobolectricTestRunner::class)
class PremiumPlanActivityTest {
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
        settle { activity.adapter.itemCount == 4 }
        assertEquals(4, activity.adapter.itemCount)

        // The store answers the purchase flow as cancelled: nothing is paid.
        activity.binding.btnSubscribe.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(isPremium())

        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val client = GlobalContext.get().get<SubscriptionRepository>().billingClient as c_2
        val purchase = Purchase("""{"orderId":"o-1","packageName":"${app.packageName}","productId":"valvotec_premium_lifetime",
            "purchaseTime":${System.currentTimeMillis()},"purchaseState":1,"purchaseToken":"token-1","acknowledged":false}""", "signature")
        c_2.reportPurchaseForTest(client, BillingClient.ProductType.INAPP, purchase)
        settle { isPremium() && server.registrations.isNotEmpty() }
        assertTrue(isPremium())
        assertEquals("valvotec_premium_lifetime", server.registrations.single()["clientId"])
    }

    @Test
    fun thePlanDetailsSurviveRecreationAndRestoreFindsNothingUnpaid() {
        val controller = Robolectric.buildActivity(PremiumPlanActivity::class.java,
            PremiumPlanActivity.createIntent(app, "home_screen")).setup()
        settle { controller.get().adapter.itemCount == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the safe-click interval
        controller.get().binding.tvViewDetail.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val productId = (controller.get().supportFragmentManager.findFragmentByTag("premium_detail") as PremiumDetailDialog).plan.productId

        // Recreated by the system, the dialog finds its plan again.
        controller.recreate()
        settle { (controller.get().supportFragmentManager.findFragmentByTag("premium_detail") as? PremiumDetailDialog)?.isResumed == true }
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("premium_detail") as PremiumDetailDialog
        assertEquals(productId, dialog.plan.productId)
        assertTrue(dialog.dialog!!.isShowing)

        // The unpaid store holds no purchase to restore.
        dialog.binding.tvSubscriptionAction.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(isPremium())
        assertTrue(server.registrations.isEmpty())
    }
}
