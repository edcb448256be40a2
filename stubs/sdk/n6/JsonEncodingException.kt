package n6

import java.io.IOException

/** Stand-in for Lottie's JsonEncodingException, which its JSON reader throws (com.airbnb.android:lottie, not in the build). */
class JsonEncodingException(message: String?) : IOException(message)
