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
import java.io.File
import android.graphics.Color
import app.data.AnalyticsScreen
import app.tracking.ScreenEvents
import backpress.BackPressHelper
import ixvelio.app.valvotec.data.template.Center
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Position
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment.FilterItem
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/** The app's merged utilities: flag checks, resources by name, files, network and lifecycle collection. */
object AppUtils {

    /** True only for a non-null true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** The string resource named [name], or null when there is none. */
    @JvmStatic
    fun stringByName(context: Context, name: String?): String? {
        // A null or empty name gives null before any lookup.
        if (name.isNullOrEmpty()) return null
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        // getIdentifier gives 0 when no string resource has that name.
        return if (id == 0) null else context.getString(id)
    }

    /** A content Uri for [file] through the app's FileProvider. */
    @JvmStatic
    fun fileProviderUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    /** True while the device has a connected network. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // With no active network, activeNetworkInfo is null and the result is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Collects [flow] into [collector] while [owner] is at least in [state]. */
    @JvmStatic
    fun <T> collectInLifecycle(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State, collector: (T) -> Unit): Job =
        owner.lifecycleScope.launch {
            // Collection is cancelled when the owner drops below state and starts again when it
            // comes back, so the flow is collected anew each time. The returned job ends with the
            // lifecycle scope.
            owner.repeatOnLifecycle(state) {
                flow.collect { collector(it) }
            }
        }

    /** Collects [flow] into [collector] while [owner] is at least started. */
    @JvmStatic
    fun <T> collectWhileStarted(flow: Flow<T>, owner: LifecycleOwner, collector: (T) -> Unit): Job =
        collectInLifecycle(flow, owner, Lifecycle.State.STARTED, collector)

    /** The outline kept in the concept's "outline" effect, or none. */
    @JvmStatic
    fun outlineOf(concept: Concept): LayerOutline {
        // Only the first outline effect counts. Missing fields give size 0, white and no blur. A
        // bad colour string throws from Color.parseColor.
        val attributes = concept.effects?.firstOrNull { it.type == "outline" }?.attributes ?: return LayerOutline.None
        return LayerOutline(
            size = attributes.size?.toInt() ?: 0,
            color = attributes.color?.let { Color.parseColor(it) } ?: Color.WHITE,
            blur = attributes.blur ?: 0
        )
    }

    /** The shadow kept in the concept's "shadow" effect, or none. */
    @JvmStatic
    fun shadowOf(concept: Concept): LayerShadow {
        // Only the first shadow effect counts. Missing fields give 0 and black, and the id is
        // always "custom".
        val attributes = concept.effects?.firstOrNull { it.type == "shadow" }?.attributes ?: return LayerShadow.None
        return LayerShadow(
            id = "custom",
            intensity = attributes.intensity?.toInt() ?: 0,
            color = attributes.color?.let { Color.parseColor(it) } ?: Color.BLACK,
            blur = attributes.blur ?: 0,
            distance = attributes.distance ?: 0f,
            direction = attributes.direction ?: 0f
        )
    }

    /** The adjustments of the concept: every effect that is not an outline, shadow, colour or flip. */
    @JvmStatic
    fun adjustsOf(concept: Concept): List<LayerAdjust> =
        concept.effects.orEmpty()
            .filter { it.type !in setOf("outline", "shadow", "color", "flip_horizontal", "flip_vertical") }
            .map { LayerAdjust(it.type, it.attributes?.intensity?.toFloat() ?: 0f) }

    /** The saved position of a layer transform. */
    @JvmStatic
    fun positionOf(info: LayerTransformInfo): Position =
        Position(info.rotation, info.scaleX, info.scaleY, Center(info.centerX, info.centerY))

    /** The event that the back-press helper was set up. */
    @JvmStatic
    fun backPressReadyEvent(helper: BackPressHelper): BackPressHelper.Event = helper.event("LAYER_EDITOR_BACK_PRESS_READY")

    /** The screen-view event of a tracked screen; a() sends it. */
    @JvmStatic
    fun screenEvents(screen: AnalyticsScreen): ScreenEvents = ScreenEvents.of(screen)

    /**
     * The GPUImage filters of the adjustments that differ from their default (-100..100 each;
     * opacity is drawn by the caller), chained in one group; null when none applies.
     */
    @JvmStatic
    fun adjustFilter(adjusts: List<FilterItem>): GPUImageFilter? {
        // Items at their default value are skipped, so an untouched list gives null. Unknown ids
        // are dropped. At value 50 the filters get: brightness 0.25, contrast 1.25, saturation
        // 1.5, exposure 0.5, warmth 6000, sharpen 1.0. At -100, saturation gets 0.
        val filters = adjusts.filter { it.value != it.defaultValue }.mapNotNull {
            when (it.id) {
                "brightness" -> GPUImageBrightnessFilter(it.value / 200f)
                "contrast" -> GPUImageContrastFilter(1f + it.value / 200f)
                "saturation" -> GPUImageSaturationFilter(1f + it.value / 100f)
                "exposure" -> GPUImageExposureFilter(it.value / 100f)
                "warmth" -> GPUImageWhiteBalanceFilter(5000f + it.value * 20f, 0f)
                "sharpen" -> GPUImageSharpenFilter(it.value / 50f)
                else -> null
            }
        }
        // The group runs the filters in list order.
        return if (filters.isEmpty()) null else GPUImageFilterGroup(filters)
    }

    /**
     * The value remembered in [composer]'s current slot, made by [init] on first composition
     * (rememberSaveable's slot; [inputs] and [saver] are what a saved-state registry would use).
     */
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, saver: models.StateSaver, init: functions.Producer, composer: runtime.ComposerImpl): Any? {
        var value = composer.rememberedValue()
        // The empty sentinel means the slot was never written. The value made then is stored, so
        // later compositions get the same object and init does not run again.
        if (value === runtime.Composer.ComposerCompanion.empty) {
            value = init.invoke()
            composer.updateRememberedValue(value)
        }
        return value
    }
}
