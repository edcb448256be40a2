package prediction

/** The Facebook SDK's on-device model kinds: facebook-core's ModelManager.Task. */
typealias ModelType = com.facebook.appevents.ml.ModelManager.Task
