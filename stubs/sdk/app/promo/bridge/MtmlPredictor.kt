package app.promo.bridge

/** Stand-in for the Facebook SDK's suggested-events predictor (not served): the app's language goes into the model input. */
class MtmlPredictor(val appLanguage: String)
