package callbacks

/** Stand-in for Google datatransport's TransportScheduleCallback (not in the build): null means scheduled. */
fun interface TransportScheduleCallback {
    fun onSchedule(error: Exception?)
}
