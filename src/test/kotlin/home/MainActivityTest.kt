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
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun updateDialog(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<InAppUpdateAlertDialog>().single()

    @Test
    fun startsOnTheHomeTabAndSwitchesToProjects() {
        val activity = launch()
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        activity.binding.bottomNav.selectedItemId = R.id.projects
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isProjectFragmentShown())
    }

    @Test
    fun aForcedUpdateCannotBeDismissedAndAnOptionalOneCan() {
        val config = File(app.filesDir, RemoteConfig.FILE_NAME)
        config.writeText("""{"KEY_VERSION_CONFIG": {"isForceUpdate": true, "url": "market://details?id=x"}}""")
        assertFalse(updateDialog(launch()).isCancelable)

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
        assertNull(ViewModelProvider(activity)[TemplateViewModel::class.java].incomingUri.value)
    }

    @Test
    fun aPhotoFromTheCameraGoesToTheBackgroundRemoval() {
        val camera = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply { activityInfo = camera })
        val activity = launch()
        click(await { activity.findViewById<View>(R.id.iv_take_photo) })
        val capture = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The camera app writes its photo through the app's file provider, then answers OK.
        val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        val removal = shadowOf(activity).nextStartedActivity
        assertEquals(RemovingBackgroundActivity::class.java.name, removal.component?.className)
        assertArrayEquals(byteArrayOf(1, 2, 3), File(removal.data!!.path!!).readBytes())
    }
}
