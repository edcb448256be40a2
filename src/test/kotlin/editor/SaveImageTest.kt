package editor

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import download.SimpleDownloadImageFragment
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Background
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import support.click
import support.waitFor

/** Save to gallery from the editor's Save button, for a paid and a free user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveImageTest {
    /**
     * The same preferences file holds the subscription expiry and the saved-image count read
     * below; mode 0 is MODE_PRIVATE.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("snap_edit", 0)

    /** Opens a 600×400 template with a colour background, media permission granted, and taps Save. */
    private fun openAndSave(): LayerEditorActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val template = Template(id = "save-1", aspectRatio = AspectRatio(600, 400), background = Background(color = "#336699"))
        val activity = Robolectric.buildActivity(LayerEditorActivity::class.java, LayerEditorActivity.createIntent(app, template)).setup().get()
        waitFor("editor") { activity.binding.menuMain.isShown }
        click(activity.binding.save)
        return activity
    }

    /**
     * Only inserts into the shared images collection count, so any other row the app writes
     * doesn't affect these assertions.
     */
    private val imageInserts get() = shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun aPaidUserSavesAPngOfTheCanvasToTheMediaStore() {
        // The purchase state as a paid subscription leaves it.
        prefs.edit().putLong("SUBSCRIPTION_EXPIRED_AT", System.currentTimeMillis() + 86_400_000).commit()
        // The media store hands out its first row to the image; the PNG's bytes land here.
        val written = ByteArrayOutputStream()
        // Registered before openAndSave, because the PNG is written as part of the Save tap.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), written)
        openAndSave()
        waitFor("saved popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.saved_message), popup.findViewById<TextView>(android.R.id.message).text.toString())
        val values = imageInserts.single().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/ValvoTec", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Decoding the captured bytes shows that a whole PNG was written, not only that a row was
        // inserted. A 600×400 bitmap means the canvas is exported at the template's own size.
        val image = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size())
        assertEquals(600, image.width)
        assertEquals(400, image.height)
        // (10, 10) is inside the canvas, and with only a background set it takes the background
        // colour.
        assertEquals(Color.parseColor("#336699"), image.getPixel(10, 10))
        // One save adds exactly one to the count.
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
    }

    @Test
    fun aFailedWriteIsNotReportedAsTheSavedImage() {
        // An expiry 86,400,000 ms (24 h) ahead puts the user on the paid path, so Save writes
        // straight to the media store.
        prefs.edit().putLong("SUBSCRIPTION_EXPIRED_AT", System.currentTimeMillis() + 86_400_000).commit()
        // The first media store row takes no bytes; the editor then saves again into the second.
        var closed = false
        val failing = object : OutputStream() {
            // Every write throws, so the encoder cannot put even one byte into the first row.
            override fun write(b: Int) = throw IOException("no space left")
            override fun close() { closed = true }
        }
        val first = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        val second = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/2")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(first, failing)
        shadowOf(app.contentResolver).registerOutputStream(second, written)
        val activity = openAndSave()
        waitFor("saved popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The failing stream must still be closed after the write throws.
        assertTrue(closed)
        // Only the failed row is deleted. The second row, which holds the image, stays.
        assertEquals(listOf(first), shadowOf(app.contentResolver).deleteStatements.map { it.uri })
        // The popup's share hands on the image that was written.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(second, shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(600, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).width)
    }

    @Test
    fun aFreeUserIsOfferedPremiumOrASaveOfTheImage() {
        val activity = openAndSave()
        // A free user's first Save inserts nothing. It only opens the download dialog.
        assertTrue(imageInserts.isEmpty())
        click(downloadDialog(activity).findViewById(R.id.download_premium))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, started.component?.className)
        assertEquals("layer_editor", started.getStringExtra("source"))
        // Leaving for the premium plan saves nothing either.
        assertTrue(imageInserts.isEmpty())

        // Save again and take the dialog's save: the image goes to the media store as a paid user's does.
        click(activity.binding.save)
        click(downloadDialog(activity).findViewById(R.id.download_save))
        waitFor("saved popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(1, imageInserts.size)
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
    }

    private fun downloadDialog(activity: LayerEditorActivity): View {
        // The fragment can be found before its view is created, so the wait is for the view, not
        // the fragment.
        waitFor("download dialog") { activity.supportFragmentManager.findFragmentByTag("SimpleDownloadImageFragment")?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag("SimpleDownloadImageFragment") as SimpleDownloadImageFragment).requireView()
    }
}
