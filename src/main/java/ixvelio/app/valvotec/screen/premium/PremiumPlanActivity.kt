/*
 * Opens the premium plan screen: it logs a launch event with the caller's "source" extra, draws
 * the layout under a transparent status bar, and wires the backdrop pager, the subscription list
 * and the click handlers. It then starts the coroutines and the LiveData observer and asks the
 * view model to refresh its state and load subscriptions. The injected repository is added as a
 * lifecycle observer, so it follows this activity's lifecycle. createIntent sets the same "source"
 * extra that onCreate reads.
 */
package ixvelio.app.valvotec.screen.premium

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.BackdropPageCallback
import app.valvotec.subscription.BaseActivity
import extensions.onClick
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.BackdropTask
import premium.HistoryItem
import premium.PremiumAction
import premium.PremiumClickListener
import app.valvotec.premium.PremiumPlanLoader
import app.valvotec.premium.PremiumViewModel
import app.valvotec.premium.SubscriptionAdapter
import ixvelio.app.valvotec.repository.SubscriptionRepository
import viewbinding.PremiumPlanBinding
import x.t0_2

class PremiumPlanActivity : BaseActivity() {

    override val viewModel: PremiumViewModel by viewModel()
    lateinit var binding: PremiumPlanBinding
    lateinit var adapter: SubscriptionAdapter
    private val repository: SubscriptionRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the launch event always carries a "source"
        // parameter.
        val info = intent.getStringExtra("source") ?: ""
        val sourceParams = Bundle()
        sourceParams.putAll(bundleOf("source" to info))
        Analytics.get().logEvent("PREMIUM_PLAN_LAUNCH", sourceParams)
        binding = PremiumPlanBinding.inflate(layoutInflater)
        window.apply {
            // The translucent flag is cleared and system bar backgrounds are enabled so that
            // statusBarColor takes effect; the fullscreen layout flag lets content extend under
            // the status bar.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        lifecycle.addObserver(repository)
        // Set up ViewPager2
        val historyItem = HistoryItem()
        // The same HistoryItem instance serves as the pager adapter, the page callback's argument
        // and the BackdropTask's argument, so all three share its state.
        binding.backdropPager.adapter = historyItem
        binding.backdropPager.registerOnPageChangeCallback(BackdropPageCallback(this, historyItem))
        binding.btnSubscribe.setOnClickListener(PremiumClickListener(this, 0))
        setContentView(binding.root)

        binding.ibClose.setOnClickListener(PremiumClickListener(this, 1))

        adapter = SubscriptionAdapter(t0_2(this, 15))
        binding.tvTermAndPolicy.setOnClickListener(PremiumClickListener(this, 2))
        binding.feedback.onClick(PremiumAction(this, 1))
        binding.tvViewDetail.onClick(PremiumAction(this, 2))

        binding.rvSubscription.adapter = adapter
        // The screen's collectors: the plan list, the loading state and the purchases the view model hands on.
        launch.Launcher.launch(lifecycleScope, null, 0, PremiumPlanLoader(null, viewModel, this), 3)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvSubscription.layoutManager = layoutManager
        lifecycleScope.launch(block = BackdropTask(null, historyItem, this))

        // The observer is tied to this activity, so results are delivered only while it is active.
        viewModel.resultLiveData.observe(this, PremiumAction(this, 0))
        // The UI state is refreshed before subscriptions are requested.
        viewModel.updateSubscriptionUiState()
        viewModel.loadSubscriptions()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val paramsBack = Bundle()
        // The back event is logged with an empty bundle after the default back handling has run.
        Analytics.get().logEvent("PREMIUM_PLAN_CLICK_BACK", paramsBack)
    }

    companion object {
        /** The premium plan screen, opened from [source] (logged with PREMIUM_PLAN_LAUNCH). */
        @JvmStatic
        fun createIntent(context: android.content.Context, source: String): android.content.Intent =
            android.content.Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
    }
}
