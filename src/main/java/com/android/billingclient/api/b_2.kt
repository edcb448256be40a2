package com.android.billingclient.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import java.io.File

/** The app's merged utilities: flag checks, resources by name, files, network and lifecycle collection. */
object b_2 {

    @JvmStatic
    fun E(value: Boolean?): Boolean = value == true

    /** The string resource named [name], or null when there is none. */
    @JvmStatic
    fun t(context: Context, name: String?): String? {
        if (name.isNullOrEmpty()) return null
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }

    /** A content Uri for [file] through the app's FileProvider. */
    @JvmStatic
    fun u(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    @JvmStatic
    fun w(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun f(scope: Scope): Context = scope.androidContext()

    /** Collects [flow] into [collector] while [owner] is at least in [state]. */
    @JvmStatic
    fun <T> y(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State, collector: (T) -> Unit): Job =
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                flow.collect { collector(it) }
            }
        }

    @JvmStatic
    fun <T> z(flow: Flow<T>, owner: LifecycleOwner, collector: (T) -> Unit): Job =
        y(flow, owner, Lifecycle.State.STARTED, collector)
}
