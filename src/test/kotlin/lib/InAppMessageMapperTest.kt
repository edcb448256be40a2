package lib

import apienums.PathTranslation
import app.promo.bridge.InAppMessageMapper
import com.google.firebase.inappmessaging.MessagesProto
import model.ButtonModel
import model.TextModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppMessageMapperTest {
    @Test
    fun errorCodesSkipZeroCodesAndSubcodesALaterItemWinsAndNoItemsGiveNull() {
        val body = JSONObject(
            """{"items":[{"code":190,"subcodes":[0,460]},{"code":4,"subcodes":[7]},{"code":0},{"code":4,"subcodes":[0,0]},{"code":17}]}"""
        )
        // 190 keeps 460 and drops the 0. Code 4 appears twice and the later [0,0] wins, leaving an
        // empty set. Code 0 is dropped. 17 has no subcodes and maps to null.
        assertEquals(mapOf(190 to hashSetOf(460), 4 to hashSetOf<Int>(), 17 to null), InAppMessageMapper.parseErrorCodes(body))
        // An empty items array and a missing items key both give null.
        assertNull(InAppMessageMapper.parseErrorCodes(JSONObject("""{"items":[]}""")))
        assertNull(InAppMessageMapper.parseErrorCodes(JSONObject("""{"data":[]}""")))
    }

    @Test
    fun aButtonNeedsAColorAndTextAndTheDefaultButtonAddsNone() {
        val action = MessagesProto.Action("https://example.com/offer")
        // The default button has no text or color, so no button model is built. The action URL is
        // still kept.
        val noButton = InAppMessageMapper.buildButtonModel(action, MessagesProto.Button.getDefaultInstance())
        assertEquals("https://example.com/offer", noButton.actionUrl)
        assertNull(noButton.button)

        val button = MessagesProto.Button(MessagesProto.Text("Buy", "#000000"), "#FFFFFF")
        assertEquals(ButtonModel(TextModel("Buy", "#000000"), "#FFFFFF"), InAppMessageMapper.buildButtonModel(MessagesProto.Action(), button).button)
        // An action without a URL gives a null actionUrl.
        assertNull(InAppMessageMapper.buildButtonModel(MessagesProto.Action(), button).actionUrl)

        val noColor = assertThrows(IllegalArgumentException::class.java) {
            InAppMessageMapper.buildButtonModel(action, MessagesProto.Button(MessagesProto.Text("Buy", "#000000"), ""))
        }
        assertEquals("Button model must have a color", noColor.message)
        val noText = assertThrows(IllegalArgumentException::class.java) {
            InAppMessageMapper.buildButtonModel(action, MessagesProto.Button(null, "#FFFFFF"))
        }
        assertEquals("Button model must have text", noText.message)
        val textWithoutColor = assertThrows(IllegalArgumentException::class.java) {
            InAppMessageMapper.buildButtonModel(action, MessagesProto.Button(MessagesProto.Text("Buy", ""), "#FFFFFF"))
        }
        assertEquals("Text model must have a color", textWithoutColor.message)
    }

    @Test
    fun onlyListedKindsAreKeptAndKindSevenLooksUpPathTranslation() {
        // The two-argument constructor keeps 21 but turns 7 into 0, and the no-argument one gives
        // 24.
        assertEquals(21, InAppMessageMapper(21, 0).kind)
        assertEquals(0, InAppMessageMapper(7, 0).kind)
        assertEquals(24, InAppMessageMapper().kind)
        // The one-argument constructor with 7 maps numbers to PathTranslation. 3 has no value.
        val paths = InAppMessageMapper(7)
        assertEquals(PathTranslation.APPEND_PATH_TO_ADDRESS, paths.findValueByNumber(2))
        assertNull(paths.findValueByNumber(3))
    }
}
