/*
 * Serves as one function object for several unrelated callbacks. The value of branch, fixed at
 * construction, picks the behaviour, and target and the argument are cast to the types that branch
 * expects. Branch 0 loads a thumbnail Uri into a HomeTemplateWhiteItemView, 1 forwards a click to
 * a ClickHolder's listener, and 2 fills a PremiumDetailDialog from a SubscriptionUiState. Any
 * other value selects a plan in a PlanAdapter. A target or argument of the wrong type for its
 * branch fails the cast with an exception, so each caller must pair the right target with the
 * right branch.
 */
package ixvelio.app.valvotec.screen.home.view

import android.net.Uri
import android.view.View
import billing.BillingPlan as BillingProduct
import coil.load
import java.text.SimpleDateFormat
import java.util.Date
import app.valvotec.premium.PlanType as BillingPlan
import app.valvotec.premium.SubscriptionAdapter as PlanAdapter
import app.valvotec.premium.PremiumClickListener
import app.valvotec.premium.PremiumDetailDialog
import app.valvotec.premium.SubscriptionUiState
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.R
import ui.ClickHolder

class HomeEventHandler(private val target: Any, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val uri = p1 as Uri?
                (target as HomeTemplateWhiteItemView).binding.viewThumbnail.load(uri) {
                    placeholder(R.drawable.ic_image_place_holder)
                }
            }
            1 -> {
                val v = p1 as View
                (target as ClickHolder).clickListener?.onClick(v)
            }
            2 -> {
                val details = p1 as SubscriptionUiState
                val dialog = target as PremiumDetailDialog
                // Only PREMIUM counts as purchased; every other plan value gets the not-purchased
                // layout with a restore-purchase action.
                when (details.plan) {
                    BillingPlan.PREMIUM -> {
                        dialog.binding.groupNotPurchased.visibility = View.GONE
                        dialog.binding.groupPurchased.visibility = View.VISIBLE
                        // A lifetime purchase gets a fixed title; otherwise the subscription title
                        // string is formatted with details.type.
                        dialog.binding.tvPlanTitle.text = if (details.lifetime) {
                            dialog.getString(R.string.premium_plan_lifetime_title)
                        } else {
                            dialog.getString(
                                R.string.premium_plan_current_subscription,
                                details.type
                            )
                        }
                        dialog.binding.tvSubscriptionAction.visibility = View.GONE
                        ValvoTecApplication.instance
                        // The stored expiry is read, but a fixed date is shown
                        ValvoTecApplication.appContext.getSharedPreferences("snap_edit", 0)
                            .getLong("SUBSCRIPTION_EXPIRED_AT", 0L)
                        dialog.binding.tvNextBillingDate.text =
                            dialog.getString(
                                R.string.premium_plan_next_billing_date,
                                SimpleDateFormat("MMM dd, yyyy").format(Date(1918912824000L))
                            )
                        dialog.binding.tvDivider.visibility = View.GONE
                        dialog.binding.tvSubscriptionAction.setOnClickListener(
                            PremiumClickListener(
                                dialog,
                                6
                            )
                        )
                    }
                    else -> {
                        dialog.binding.groupNotPurchased.visibility = View.VISIBLE
                        dialog.binding.groupPurchased.visibility = View.GONE
                        dialog.binding.tvSubscriptionAction.setText(R.string.premium_plan_restore_purchase)
                        dialog.binding.tvSubscriptionAction.setOnClickListener(
                            PremiumClickListener(
                                dialog,
                                2
                            )
                        )
                    }
                }
            }
            else -> {
                val plan = p1 as BillingProduct
                (target as PlanAdapter).selectedProduct = plan
                // Refreshes every row so the adapter redraws with the new selectedProduct before
                // the selection callback runs with true.
                target.notifyDataSetChanged()
                target.onProductSelected.invoke(plan, true)
            }
        }
    }
}
