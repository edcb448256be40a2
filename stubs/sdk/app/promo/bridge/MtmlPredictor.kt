package app.promo.bridge

/**
 * Stand-in for the Facebook SDK's suggested-events click listener (facebook-core's
 * suggestedevents.ViewOnClickListener), which is served but has only a private constructor: the
 * app's language goes into the model input.
 */
class MtmlPredictor(val appLanguage: String)
