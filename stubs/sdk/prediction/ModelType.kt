package prediction

/** Stand-in for the Facebook SDK's on-device model kinds (not served). */
enum class ModelType { MTML_APP_EVENT_PREDICTION }
