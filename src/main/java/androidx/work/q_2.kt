package androidx.work

/** The result that asks for a retry (ListenableWorker.Result.retry()). */
fun q_2(): ListenableWorker.Result = ListenableWorker.Result.retry()
