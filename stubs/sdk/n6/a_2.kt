package n6

import java.io.IOException

/** Stand-in for Lottie's JSON reader exception (com.airbnb.android:lottie, not in the build). */
class a_2(message: String?) : IOException(message)
