/*
 * Shows one billing plan's purchase terms in a full-screen dialog. The plan comes from the
 * constructor, or after the system recreates the fragment it is looked up again in the view
 * model's product details. onCreateDialog supplies the dialog, onStart makes its window full
 * screen and transparent, and onViewCreated fills the texts from the plan's kind. The clickable
 * views and the observer on resultLiveData all hand the fragment to helper classes, each built
 * with its own integer.
 */
package app.valvotec.premium

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import billing.BillingPlan
import java.util.Locale
import time.Period
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.home.view.HomeEventHandler
import viewbinding.PremiumDetailBinding

/**
 * Shows one plan's purchase terms full screen; the plan is taken as a constructor argument and its
 * product id kept in the arguments, so it is found again if the fragment is recreated by the system.
 */
class PremiumDetailDialog() : DialogFragment() {
    /**
     * Set only by the plan constructor or in onViewCreated; reading it before either one has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var plan: BillingPlan
    /**
     * Set in onCreateView, so it is valid only from then on.
     */
    lateinit var binding: PremiumDetailBinding
    /**
     * The view model is resolved through Koin on the first read of value, which here first happens
     * in onViewCreated.
     */
    @JvmField val viewModel: Lazy<PremiumViewModel> = viewModel<PremiumViewModel>()

    /**
     * Callers use this constructor; the system recreates the fragment through the no-argument one,
     * which leaves plan unset.
     */
    constructor(plan: BillingPlan) : this() {
        this.plan = plan
        arguments = Bundle().apply { putString(PRODUCT_ID, plan.productId) }
    }

    override fun getTheme(): Int = R.style.Theme_IxveLio_DarkStatusBar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return PremiumPurchaseDialog(this, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PremiumDetailBinding.inflate(inflater, container, false)
        // The dialog is made non-cancelable, so back presses and outside taps do not close it.
        dialog?.run {
            setCancelable(false)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The non-null assertion throws if the dialog has no window.
            val window = this.window!!
            // Runs on every start: the window fills the screen, loses its default background, and
            // lays out behind a transparent status bar.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::plan.isInitialized) {
            // Recreated by the system: the plan is found again by its product id, or the dialog closes.
            val productId = arguments?.getString(PRODUCT_ID)
            // If product details are not loaded yet or none matches the stored id, the dialog is
            // dismissed and setup stops; the state-loss variant avoids the exception a plain
            // dismiss throws after state is saved.
            plan = viewModel.value.subscriptionRepository.productDetails.value?.firstOrNull { it.productId == productId }
                ?: return dismissAllowingStateLoss()
        }
        val sStartPrompt = getString(R.string.premium_detail_how)
        val sEndPrompt = getString(R.string.premium_detail_free_trial)
        val sPostPrompt = getString(R.string.premium_detail_work)
        val builder = SpannableStringBuilder()

        builder.append("$sStartPrompt\n")
        // Only the middle string is green; SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended next
        // from taking on the colour, so the title reads "<how>\n<free trial> <work>".
        builder.append(sEndPrompt, ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green_400)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" $sPostPrompt")
        binding.tvTitle.text = SpannedString(builder)

        // The branch order matters: a plan with a free trial gets the trial prompt even if it also
        // recurs, and lifetime plans skip the second branch to reach the lifetime prompt.
        val prompt = when {
            plan.isFreeTrial() -> {
                val duration = com.facebook.internal.TemplateHelpers.periodText(resources, plan.trialPeriod())
                val price = plan.price()
                // The trial label's first letter is lowercased in the default locale so that it
                // reads on after the price inside the sentence.
                val freeTrialPeriod = plan.trialLabel().replaceFirstChar { it.lowercase(Locale.getDefault()) }
                getString(R.string.premium_plan_prompt_free_trial, duration, "$price $freeTrialPeriod")
            }

            plan.isRecurring() && !plan.isLifetime() -> {
                val price = plan.price()
                val period = com.facebook.internal.TemplateHelpers.periodText(resources, plan.basePeriod())
                // With 3 billing cycles the period is given as a count of cycle periods and the
                // pay-as-you-go prompt is used; with 1 (or 0) it is a single cycle period with the
                // pay-upfront prompt.
                val billingPeriod = if(plan.billingCycles() > 1) {
                    com.facebook.internal.TemplateHelpers.periodTimesText(resources, plan.cyclePeriod(), plan.billingCycles())
                } else {
                    com.facebook.internal.TemplateHelpers.periodText(resources, plan.cyclePeriod())
                }
                val promptResId = if(plan.billingCycles() > 1) {
                    R.string.premium_plan_prompt_pay_as_you_go
                } else {
                    R.string.premium_plan_prompt_pay_upfront
                }
                // The last argument joins the plan price and base period text with a slash.
                getString(promptResId, plan.formattedPrice(), billingPeriod, "$price/$period")
            }

            plan.isLifetime() -> getString(R.string.premium_plan_prompt_lifetime, plan.formattedPrice())
            else -> getString(R.string.premium_plan_prompt_cancel_anytime)
        }

        binding.tvPurchaseGuideline.text = prompt

        // As in the prompt above, a free trial is checked before lifetime, so a plan with both
        // gets the trial button title.
        val subscribeButtonTitle = if(plan.isFreeTrial()) {
            getString(R.string.premium_plan_subscribe_button_with_trial)
        } else if(plan.isLifetime()) {
            getString(R.string.premium_plan_purchase_button)
        } else {
            getString(R.string.premium_plan_subscribe_button)
        }
        binding.btnSubscribe.text = subscribeButtonTitle

        // Trial length in days, weeks counted as seven days each
        val trialPeriod = Period.parse(plan.trialPeriod())
        // Only weeks and days are summed, so one week and three days give 10 days, and any months
        // or years are left out.
        val trialDays = trialPeriod.weeks * 7 + trialPeriod.days
        binding.tvDayFinal.text = getString(R.string.premium_detail_day_x, trialDays.toString())

        // All five views share one listener class, told apart by the integer it is built with.
        binding.btnSubscribe.setOnClickListener(PremiumClickListener(this, 3))
        binding.ibClose.setOnClickListener(PremiumClickListener(this, 4))
        binding.tvViewAllPlans.setOnClickListener(PremiumClickListener(this, 5))
        binding.tvTermAndPolicy.setOnClickListener(PremiumClickListener(this, 0))
        binding.tvSubscriptionAction.setOnClickListener(PremiumClickListener(this, 1))
        // Bound to viewLifecycleOwner, the observer is removed when the view is destroyed, even
        // though the dialog stays alive.
        viewModel.value.resultLiveData.observe(viewLifecycleOwner, Observer(HomeEventHandler(this, 2)))
    }

    companion object {
        /**
         * Key for the product id in the arguments, read back in onViewCreated.
         */
        private const val PRODUCT_ID = "product_id"
    }
}
