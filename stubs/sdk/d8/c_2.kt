package d8

/** The Facebook SDK's on-device model tasks: facebook-core's ModelManager.Task. */
typealias c_2 = com.facebook.appevents.ml.ModelManager.Task
