package com.google.android.gms.tasks

/** Stand-in for Play services' Continuation (play-services-tasks, not in the build). */
interface Continuation<T, R> {
    fun then(task: Task<T>): R
}
