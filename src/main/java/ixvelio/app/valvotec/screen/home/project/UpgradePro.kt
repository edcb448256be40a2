package ixvelio.app.valvotec.screen.home.project

import android.content.Context
import app.valvotec.store.ProjectRepository
import premium.PremiumIntents

/** The products the upgrade banner offers: the app's premium plans. */
val SUBSCRIPTION_PRODUCTS: List<String> = ProjectRepository.defaultPremiumPlans.mapNotNull { it.productId }

/** The upgrade banner was tapped: the premium screen opens with the plans (products) it offers. */
fun upgradeProClicked(context: Context, products: List<String>) {
    // Builds the premium intent with the key "recent_project" and starts it from [context].
    context.startActivity(PremiumIntents.intentFor(context, "recent_project"))
}
