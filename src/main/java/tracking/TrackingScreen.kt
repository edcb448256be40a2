package tracking

import app.data.HomeRepository

/** A tracked screen of the home part (the same analytics as app.data.HomeRepository). */
interface TrackingScreen : HomeRepository
