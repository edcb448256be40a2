package com.android.billingclient.api

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import colors.CoroutineBuilders
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow

/** The app's merged utilities: flag checks, resources by name, files, network and lifecycle collection. */
object b_2 {

    @JvmStatic
    fun E(value: Boolean?): Boolean = value == true

    /** The concept's "outline" effect, or none. */
    @JvmStatic
    fun q(concept: Concept): LayerOutline {
        val attributes = concept.effects?.firstOrNull { it.type == "outline" }?.attributes ?: return LayerOutline.None
        return LayerOutline(
            size = attributes.size?.toInt() ?: 0,
            color = colorOf(attributes.color, Color.WHITE),
            blur = attributes.blur ?: 0
        )
    }

    /** The concept's "shadow" effect (named after the preset with its direction), or none. */
    @JvmStatic
    fun s(concept: Concept): LayerShadow {
        val attributes = concept.effects?.firstOrNull { it.type == "shadow" }?.attributes ?: return LayerShadow.None
        val direction = attributes.direction ?: 0f
        return LayerShadow(
            id = listOf(LayerShadow.Right, LayerShadow.BelowRight, LayerShadow.Below, LayerShadow.BelowLeft)
                .firstOrNull { it.direction == direction }?.id ?: "custom",
            intensity = attributes.intensity?.toInt() ?: 0,
            color = colorOf(attributes.color, Color.BLACK),
            blur = attributes.blur ?: 0,
            distance = attributes.distance ?: 0f,
            direction = direction
        )
    }

    private fun colorOf(hex: String?, fallback: Int): Int =
        if (CoroutineBuilders.isValidColor(hex)) CoroutineBuilders.parseColor(hex) else fallback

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
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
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
