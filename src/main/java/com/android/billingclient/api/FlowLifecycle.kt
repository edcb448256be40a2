package com.android.billingclient.api

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects this flow while the owner is started (as AppUtils.collectWhileStarted). */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, collector: (T) -> Unit): Job =
    AppUtils.collectWhileStarted(this, owner, collector)
