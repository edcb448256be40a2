package ixvelio.app.valvotec.util

import android.content.Context
import android.content.SharedPreferences
import ixvelio.app.valvotec.ValvoTecApplication

/** The preferences file the purchase state is stored in (written by PremiumViewModel). */
fun premiumPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

/**
 * Whether the user owns premium: a lifetime purchase (IS_LIFETIME), or a subscription whose paid
 * period (SUBSCRIPTION_EXPIRED_AT) has not ended yet. Both are stored only from real purchases.
 */
fun isPremium(): Boolean {
    val preferences = premiumPreferences(ValvoTecApplication.appContext)
    // A subscription counts only while its stored expiry, in epoch milliseconds, is still ahead of
    // the clock. A missing value reads as 0, which counts as expired.
    return preferences.getBoolean("IS_LIFETIME", false) ||
        preferences.getLong("SUBSCRIPTION_EXPIRED_AT", 0L) > System.currentTimeMillis()
}

/**
 * Gives the same answer as isPremium and PremiumCheck.run.
 */
fun isProUser(): Boolean = isPremium()

class PremiumCheck {
    suspend fun run(): Boolean = isPremium()
}
