package builders

import model.ButtonModel
import model.InAppMessage

/**
 * Stand-in for Firebase In-App Messaging's model builders (not served), merged under one name:
 * first and second are the two fields being set (action url and button for an action).
 */
class MessageModelBuilder(val kind: Int, val extra: Int) {
    var first: Any? = null
    var second: Any? = null

    fun build(): InAppMessage = InAppMessage(first as String?, second as ButtonModel?)
}
