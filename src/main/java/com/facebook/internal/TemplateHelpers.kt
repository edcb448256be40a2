package com.facebook.internal

import android.content.ComponentCallbacks
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import app.valvotec.subscription.BaseActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The app's template helpers: aspect ratios, cutout insertion, a view's coroutine scope, the loading
 * dialog, subscription periods in words and a Koin scope. */
object TemplateHelpers {

    /** The app's version name, or null when the package has none. */
    @JvmStatic
    fun versionName(context: android.content.Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /** Width over height of the template's aspect ratio. */
    @JvmStatic
    fun aspectRatioOf(template: Template): Float =
        template.aspectRatio.width.toFloat() / template.aspectRatio.height.toFloat()

    /** The template's aspect ratio as a ConstraintLayout ratio, "width:height". */
    @JvmStatic
    fun dimensionRatioOf(template: Template): String =
        "${template.aspectRatio.width}:${template.aspectRatio.height}"

    /** The lifecycle scope of the view's owner; a main scope while the view has no owner yet. */
    @JvmStatic
    fun viewScope(view: View): CoroutineScope =
        view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

    /** The template's layers with the cutout image in each sample image layer. */
    @JvmStatic
    fun conceptsWithCutout(data: RemovingImageData, template: Template): List<Concept> =
        template.concepts.map { concept ->
            val image = concept.image
            // Only sample layers (layerType true) that have an image take the cutout; all other
            // layers pass through unchanged.
            if (concept.layerType == true && image != null) {
                // Only path changes, so originPath and the rest of the image stay as they were.
                concept.copy(image = image.copy(path = data.objecturi.toString()))
            } else {
                concept
            }
        }

    /** The categories with the cutout put into every template. */
    @JvmStatic
    fun categoriesWithCutout(categories: List<HomeTemplateCategory>, data: RemovingImageData): List<HomeTemplateCategory> =
        categories.map { category ->
            category.copy(items = category.items?.map { it.copy(concepts = conceptsWithCutout(data, it)) })
        }

    /** Shows the activity's loading dialog with [message]; [cancelable] lets the user close it. */
    @JvmStatic
    fun showLoadingDialog(activity: BaseActivity, message: String, cancelable: Boolean, defaults: Int) {
        // Any dialog still shown is dismissed first, so the activity tracks only one.
        activity.loadingDialog?.dismissAllowingStateLoss()
        val dialog = BaseActivity.LoadingDialog()
        dialog.arguments = Bundle().apply { putString(BaseActivity.LoadingDialog.MESSAGE, message) }
        dialog.isCancelable = cancelable
        activity.loadingDialog = dialog
        // Allowing state loss lets this run after the state is saved without throwing, though the
        // dialog may then be lost.
        activity.supportFragmentManager.beginTransaction().add(dialog, BaseActivity.LoadingDialog.TAG).commitAllowingStateLoss()
    }

    /**
     * An ISO-8601 period ("P1M", "P3D") in words: the unit alone for one ("month"), else the
     * count and unit ("3 days"); "" when it can't be read.
     */
    @JvmStatic
    fun periodText(resources: Resources, period: String?): String {
        val (count, unit) = periodUnit(period) ?: return ""
        // For one, "1 month" becomes "month" by dropping the text up to the first space. A string
        // with no space stays whole.
        return if (count == 1) resources.getQuantityString(unit, 1, 1).substringAfter(' ')
        else resources.getQuantityString(unit, count, count)
    }

    /** [cycles] times an ISO-8601 period in words, with the count ("3 months"). */
    @JvmStatic
    fun periodTimesText(resources: Resources, period: String?, cycles: Int): String {
        val (count, unit) = periodUnit(period) ?: return ""
        // The counts multiply: "P2W" over 3 cycles gives 12 weeks.
        return resources.getQuantityString(unit, count * cycles, count * cycles)
    }

    /** The largest unit of the period that is set, with its count, as a plurals resource. */
    private fun periodUnit(period: String?): Pair<Int, Int>? {
        if (period.isNullOrEmpty()) return null
        val parsed = try {
            time.Period.parse(period)
        } catch (e: IllegalArgumentException) {
            // An unreadable period gives null, so both callers return "".
            return null
        }
        // Only the largest set unit is used, so "P1Y6M" reads as 1 year. An all-zero period falls
        // through to 0 days.
        return when {
            parsed.years > 0 -> parsed.years to R.plurals.premium_period_year
            parsed.months > 0 -> parsed.months to R.plurals.premium_period_month
            parsed.weeks > 0 -> parsed.weeks to R.plurals.premium_period_week
            else -> parsed.days to R.plurals.premium_period_day
        }
    }

    /** The Koin scope of the owner (a fragment's or an activity's). */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun koinScope(owner: ComponentCallbacks): Scope = owner.getKoinScope()
}
