package lib

import ads.web.AdContainer
import ads.web.AdImageView
import ads.web.AdSession
import ads.web.CommandHandler
import ads.web.ContentSerializer
import ads.web.ControllerMessage
import ads.web.DelayedResultTask
import ads.web.ErrorMessageTask
import ads.web.JsonObject
import ads.web.ReplyDispatcher
import ads.web.TableColumn
import ads.web.TableContent
import ads.web.TableEntry
import ads.web.ViewCommandHandler
import android.content.ContentValues
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import core.AppController
import dispatch.Dispatcher
import events.EventSender
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdBridgeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every message has id 1, and its data is exactly the given pairs.
     */
    private fun message(type: String, vararg data: Pair<String, Any>) =
        ControllerMessage(1, JsonObject(JSONObject(mapOf(*data))), type)

    /**
     * AppController.sent collects outgoing replies, and the last one belongs to the command just
     * handled.
     */
    private fun lastReply() = AppController.sent.last().data

    @Test
    fun imageViewCommandsCreateMoveAndRemoveTheViewOfTheirContainerOnly() {
        // A 20x40 bitmap fixes a 1:2 aspect ratio for the dpi scaling checked below.
        val image = File(app.cacheDir, "ad.png").apply {
            outputStream().use { Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val container = AdContainer(app, 1, "s1")
        // These three ids address view 7 in container 1 of session s1. All later commands must
        // match them.
        val ids = arrayOf("container_id" to 1, "ad_session_id" to "s1", "id" to 7)
        // A message for another ad session creates nothing.
        ViewCommandHandler(container, 6).handle(message("ImageView.create", "container_id" to 1, "ad_session_id" to "s2", "id" to 7))
        assertEquals(0, container.childCount)

        ViewCommandHandler(container, 6).handle(message("ImageView.create", *ids, "x" to 300, "y" to 400,
            "width" to 10, "height" to 50, "filepath" to image.path, "dpi" to true))
        val view = container.imageViews[7] as AdImageView
        assertEquals(1f, AdSession.getDensity())
        // dpi: the height is scaled by density keeping the 20x40 aspect; x and y are the bottom-right corner.
        assertEquals(View.INVISIBLE, view.visibility)
        var params = view.layoutParams as FrameLayout.LayoutParams
        // With density 1, height 50 gives width 50 * 20 / 40 = 25, so the margins are 300 - 25 =
        // 275 and 400 - 50 = 350.
        assertEquals(listOf(25, 50, 275, 350), listOf(params.width, params.height, params.leftMargin, params.topMargin))

        // The registered image commands (ViewUpdater) act on this view.
        AppController.dispatch(message("ImageView.set_visible", *ids, "visible" to true))
        assertEquals(View.VISIBLE, view.visibility)
        AppController.dispatch(message("ImageView.set_bounds", *ids, "x" to 100, "y" to 200, "width" to 1, "height" to 60))
        params = view.layoutParams as FrameLayout.LayoutParams
        // Height 60 gives width 30, and the requested width of 1 is ignored. The margins are 100 -
        // 30 = 70 and 200 - 60 = 140.
        assertEquals(listOf(30, 60, 70, 140), listOf(params.width, params.height, params.leftMargin, params.topMargin))
        AppController.dispatch(message("ImageView.set_image", *ids, "filepath" to "/none.png"))
        // The path is recorded even though the file does not exist.
        assertEquals("/none.png", view.filePath)

        // Destroy goes through a handler of kind 7. It must remove the child and the entry in
        // allViews.
        ViewCommandHandler(container, 7).handle(message("ImageView.destroy", *ids))
        assertEquals(0, container.childCount)
        assertNull(container.allViews[7])
    }

    @Test
    fun controllerCommandsReplyWithChecksumsAndUuids() {
        CommandHandler(4).handle(message("Controller.crc32", "data" to "abc"))
        // The expected values are the standard CRC-32 and SHA-1 of the bytes "abc". The CRC fits
        // in a positive Int.
        assertEquals(0x352441C2, lastReply().getInt("crc32"))
        CommandHandler(5).handle(message("Controller.sha1", "data" to "abc"))
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", lastReply().getString("sha1"))
        CommandHandler(6).handle(message("Controller.uuids", "number" to 3))
        assertEquals(3, lastReply().json.getJSONArray("uuids").length())
        CommandHandler(6).handle(message("Controller.uuids", "number" to -2))
        // A negative count gives an empty array rather than an error.
        assertEquals(0, lastReply().json.getJSONArray("uuids").length())
        CommandHandler(0).handle(message("Controller.ping"))
        assertEquals(true, lastReply().getBoolean("success"))
    }

    @Test
    fun replyDispatcherPostsOneTaskCodePerType() {
        val dispatcher = Dispatcher()
        for (type in listOf(0, 7, 8, -1)) ReplyDispatcher(dispatcher, type).handle(message("Reply"))
        // Types 0, 7 and 8 map to 19, 26 and 27. Type -1 shares 27 with type 8.
        assertEquals(listOf(19, 26, 27, 27), dispatcher.posted.map { (it as ErrorMessageTask).code })
    }

    @Test
    fun contentSerializerWritesRowsAsCommaLinesQuotingTextColumns() {
        val row = ContentValues().apply { put("id", 3); put("name", "ad") }
        // Column kind 3 is written quoted and kind 1 bare, which gives 3,"ad".
        val content = TableContent(listOf(row), listOf(TableColumn(1), TableColumn(3)), listOf("id", "name"))
        val serializer = ContentSerializer(2)
        serializer.tables["events"] = arrayListOf(TableEntry("entry", content))
        val json = serializer.serialize().json
        assertEquals(2, json.getInt("version"))
        assertEquals("3,\"ad\"", json.getJSONObject("events").getJSONArray("entry").getString(0))
    }

    @Test
    fun delayedResultWaitsForItsFlagAndFatalEventIsStamped() {
        val session = AdSession()
        val result = JsonObject()
        // The result and flag are set under the flag's monitor and then notifyAll is called. The
        // 100 ms delay forces the 5 s wait below to actually block and wake.
        Thread {
            Thread.sleep(100)
            synchronized(session.primaryFlag) {
                session.primaryResult = result
                session.primaryFlag.done = true
                (session.primaryFlag as Object).notifyAll()
            }
        }.start()
        assertSame(result, DelayedResultTask(session, 5_000, 0).call())
        // Kind 1 reads the secondary pair; a zero wait returns at once.
        assertSame(session.secondaryResult, DelayedResultTask(session, 0, 1).call())

        val sender = EventSender()
        // Kind 2 stamps the Long it is given as the timestamp and marks the event fatal.
        DelayedResultTask(sender, 1234L, 2).call()
        assertEquals(1, sender.events.sent.single().getInt("fatal"))
        assertEquals(1234L, sender.events.sent.single().getLong("timestamp"))
    }
}
