package home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import dialog.InAppUpdateAlertDialog
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.home.MainActivity
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingBackgroundActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfig
import java.io.File
import support.await
import support.click

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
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

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs the work posted during launch, such as navigation, permission requests and screens
        // started from Home.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * single() also fails if the update dialog is added twice.
     */
    private fun updateDialog(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<InAppUpdateAlertDialog>().single()

    @Test
    fun startsOnTheHomeTabAndTheBarFollowsTheShownTab() {
        val activity = launch()
        val bar = activity.binding.bottomNav
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        click(bar.findViewById(R.id.projects))
        assertTrue(activity.isProjectFragmentShown())
        assertEquals(R.id.projects, bar.selectedItemId)
        // Back from Projects returns to Home, and the bar must reselect Home with it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertEquals(R.id.home, bar.selectedItemId)
    }

    @Test
    fun homeAsksForTheNotificationPermission() {
        val request = shadowOf(launch()).lastRequestedPermission
        // Only the notification permission is requested, and nothing else in the same request.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
    }

    @Test
    fun theLaunchUpsellOpensThePremiumPlanForAFreeUserOnly() {
        // Written before launch so that the config is read at start-up.
        File(app.filesDir, RemoteConfig.FILE_NAME).writeText("""{"KEY_SUBSCRIPTION_CONFIG": {"shouldShowPremiumPopup": true}}""")
        val prefs = app.getSharedPreferences("snap_edit", 0)
        // The screens started on launch, the permission request among them, with the premium plan's first.
        fun premiumPlans(activity: MainActivity) = generateSequence { shadowOf(activity).nextStartedActivity }
            .filter { it.component?.className == PremiumPlanActivity::class.java.name }.toList()
        // Exactly one premium plan is started on launch, with source home_screen.
        assertEquals(listOf("home_screen"), premiumPlans(launch()).map { it.getStringExtra("source") })
        // Showing the upsell records when it was shown.
        assertTrue(prefs.contains("LAST_TIME_SHOW_POPUP_PREMIUM"))
        // A paid user is not shown it.
        prefs.edit().putLong("SUBSCRIPTION_EXPIRED_AT", System.currentTimeMillis() + 86_400_000).commit()
        assertEquals(emptyList<Intent>(), premiumPlans(launch()))
    }

    @Test
    fun aForcedUpdateCannotBeDismissedAndAnOptionalOneCan() {
        val config = File(app.filesDir, RemoteConfig.FILE_NAME)
        // A forced update makes the dialog non-cancelable.
        config.writeText("""{"KEY_VERSION_CONFIG": {"isForceUpdate": true, "url": "market://details?id=x"}}""")
        assertFalse(updateDialog(launch()).isCancelable)

        // Overwrites the whole file. A newer latestAppVersion with isNewUpdate gives an optional
        // dialog.
        config.writeText("""{"KEY_VERSION_CONFIG": {"isNewUpdate": true}, "KEY_APP_CONFIG": {"latestAppVersion": "9.9"}}""")
        assertTrue(updateDialog(launch()).isCancelable)
    }

    @Test
    fun aSharedImageReachesHomeWhichStartsTheBackgroundRemoval() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val uri = Uri.parse("content://media/external/images/media/7")
        val activity = launch(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .setClassName(app, MainActivity::class.java.name))
        // With the media permission granted, Home starts the background removal of the shared image.
        val removal = shadowOf(activity).nextStartedActivity
        assertEquals(RemovingBackgroundActivity::class.java.name, removal.component?.className)
        assertEquals(uri, removal.data)
        // After the handoff, the view model no longer holds the incoming uri.
        assertNull(ViewModelProvider(activity)[TemplateViewModel::class.java].incomingUri.value)
    }

    @Test
    fun aDeepLinkArrivingWhileTheAppRunsStartsTheBackgroundRemovalOfItsImage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = controller.get()
        // Drains what launch started, so only activities started by the new intent remain.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        val uri = Uri.parse("content://media/external/images/media/8")
        // The image's content uri travels in the deep link's uri query parameter.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("valvotec://open?uri=$uri")).setClassName(app, MainActivity::class.java.name))
        shadowOf(Looper.getMainLooper()).idle()
        val removal = generateSequence { shadowOf(activity).nextStartedActivity }
            .single { it.component?.className == RemovingBackgroundActivity::class.java.name }
        assertEquals(uri, removal.data)
    }

    @Test
    fun aPhotoFromTheCameraGoesToTheBackgroundRemoval() {
        val camera = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" }
        // Registers a camera activity so that ACTION_IMAGE_CAPTURE resolves to an app.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply { activityInfo = camera })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = launch()
        click(await { activity.findViewById<View>(R.id.iv_take_photo) })
        val capture = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The camera app writes its photo through the app's file provider, then answers OK.
        val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // Three known bytes let the end of the test check that the file is handed on unchanged.
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        val removal = shadowOf(activity).nextStartedActivity
        assertEquals(RemovingBackgroundActivity::class.java.name, removal.component?.className)
        // The removal gets a uri whose path is the photo file itself, holding the same bytes the
        // camera wrote.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(removal.data!!.path!!).readBytes())
    }
}
