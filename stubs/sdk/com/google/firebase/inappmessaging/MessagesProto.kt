package com.google.firebase.inappmessaging

/** Stand-in for Firebase In-App Messaging's MessagesProto (not served): the action, text and button parts of a message. */
class MessagesProto {
    class Action(val actionUrl: String = "")

    class Text(val text: String = "", val hexColor: String = "")

    data class Button(private val textValue: Text? = null, val buttonHexColor: String = "") {
        val text: Text get() = textValue ?: Text()

        fun hasText(): Boolean = textValue != null

        companion object {
            private val DEFAULT = Button()

            @JvmStatic
            fun getDefaultInstance(): Button = DEFAULT
        }
    }
}
