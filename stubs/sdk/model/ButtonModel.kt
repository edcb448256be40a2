package model

/** Stand-in for Firebase In-App Messaging's Button model (not served). */
data class ButtonModel(val text: TextModel, val buttonHexColor: String)
