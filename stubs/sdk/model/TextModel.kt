package model

/** Stand-in for Firebase In-App Messaging's Text model (not served). */
data class TextModel(val text: String?, val hexColor: String)
