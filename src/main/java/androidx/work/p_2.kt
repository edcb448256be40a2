package androidx.work

/** The failed result (ListenableWorker.Result.failure()). */
fun p_2(): ListenableWorker.Result = ListenableWorker.Result.failure()
