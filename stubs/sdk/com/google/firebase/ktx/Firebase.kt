package com.google.firebase.ktx

/**
 * Stand-in for the Firebase KTX entry point (`com.google.firebase:firebase-common-ktx`), which the
 * registry doesn't serve: the receiver of the product extensions such as `Firebase.analytics`.
 */
object Firebase
