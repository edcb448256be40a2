/*
 * Shared base for home fragments. It wires the epoxy controller callbacks, the click listeners and
 * premium-status updates to the subclass's views. Subclasses supply the controller, the views and
 * the analytics repository, and the base routes clicks through CategoryClickHandler and
 * HomeButtonClickHandler instances whose node picks the behaviour. The template view model is
 * created lazily and exposed as both the template and the subscription view model. Category clicks
 * navigate via the navigation controller.
 */
package app.home

import android.widget.ImageButton
import android.widget.ImageView

import androidx.fragment.app.StoreOwnerProducer
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

import app.base.BaseFragment
import home.BaseSubscriptionViewModel
import home.TemplateViewModel
import app.callbacks.FragmentCallback
import app.data.AnalyticsScreen
import app.flow.FlowTransform
import app.premium.PremiumStatus
import app.viewmodel.ViewModelInitializer

import com.airbnb.epoxy.EpoxyRecyclerView

import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.screen.home.view.BaseHomeEpoxyController

abstract class HomeFragmentBase : BaseFragment() {

    /**
     * Lazy without synchronisation, so the first access and every later one must happen on the
     * same thread, normally the main thread.
     */
    @get:JvmName("getTemplateViewModel") protected val viewModel: TemplateViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, null, StoreOwnerProducer(19, this), null, null, 8))

    /**
     * Kept so a restart can cancel the previous collection before starting a new one.
     */
    private var premiumStatusJob: Job? = null

    /**
     * Collects premium status tied to the view lifecycle so the chip image is not updated after
     * the view is gone; each start replaces the collection of the start before.
     */
    override fun onViewStarted() {
        super.onViewStarted()
        val context = requireActivity()
        val flowVar = PremiumStatus.from(context).data
        // Node 3 is the chip handler: it receives the premium Boolean and sets the matching
        // drawable.
        val event = CategoryClickHandler(fragment = this, node = 3)
        val value = FlowTransform(flowVar, 7)
        val owner = viewLifecycleOwner
        // Collection is bound to the view lifecycle owner at the CREATED state.
        val event2 = Lifecycle.State.CREATED
        premiumStatusJob?.cancel()
        premiumStatusJob = com.android.billingclient.api.AppUtils.collectInLifecycle(value, owner, event2, event)
    }

    /**
     * Both view-model getters return the same lazily created instance.
     */
    final override fun getViewModelBase(): BaseSubscriptionViewModel = getViewModel()

    abstract fun getEpoxyController(): BaseHomeEpoxyController

    abstract fun getPhotoImageView(): ImageView

    abstract fun getRecyclerView(): EpoxyRecyclerView

    abstract fun getAddButton(): ImageButton

    abstract fun getRepository(): AnalyticsScreen

    final override fun getViewModel(): TemplateViewModel = viewModel

    /**
     * Open so that subclasses can replace navigation to the category screen.
     */
    open fun openCategory(item: HomeTemplateCategory) {
        val direction = CategoryRequest(item)
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(direction)
    }

    /**
     * The node numbers map one-to-one to the CategoryClickHandler branches: 0 is a template click,
     * 1 is see-all and 2 is more. The callbacks are assigned before the controller is attached to
     * the recycler view.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        getPhotoImageView().setOnClickListener(HomeButtonClickHandler(fragment = this, node = 0))
        getAddButton().setOnClickListener(HomeButtonClickHandler(fragment = this, node = 1))
        getEpoxyController().callback = CategoryClickHandler(fragment = this, node = 0)
        getEpoxyController().seeAllCallback = CategoryClickHandler(fragment = this, node = 1)
        getEpoxyController().moreCallback = CategoryClickHandler(fragment = this, node = 2)
        getRecyclerView().setController(getEpoxyController())
        // Sets 12 dp spacing between items.
        getRecyclerView().setItemSpacingDp(12)
        getEpoxyController().loadMoreCallback = FragmentCallback(this, 24)
    }

}
