package tracking

import app.data.AnalyticsScreen

/** A tracked screen of the home part (the same analytics as app.data.AnalyticsScreen). */
interface TrackingScreen : AnalyticsScreen
