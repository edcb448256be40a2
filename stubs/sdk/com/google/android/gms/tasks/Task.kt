package com.google.android.gms.tasks

/** Stand-in for Play services' Task (play-services-tasks, not in the build). */
abstract class Task<T> {
    abstract val isSuccessful: Boolean
    abstract val exception: Exception?
}
