package model

/** Stand-in for Firebase In-App Messaging's Action model (not served): where the action goes and its button. */
data class InAppMessage(val actionUrl: String?, val button: ButtonModel?)
