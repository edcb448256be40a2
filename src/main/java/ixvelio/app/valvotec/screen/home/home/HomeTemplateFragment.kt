/*
 * A template-home screen that pairs template categories with a cutout photo taken from
 * viewModel.removingImageData and opens a category with that photo. It plugs its own layout,
 * binding, HomeCutoutEpoxyController and tracking screen into HomeFragmentBase.
 * TemplateClickGuard's cache is cleared both on create and on destroy. On view teardown, the
 * recycler drops its adapter and pool before the base class runs.
 */
package ixvelio.app.valvotec.screen.home.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import com.android.billingclient.api.AppUtils
import com.facebook.internal.TemplateHelpers
import contract.IntentResultContract
import cutout.CutoutCallbackHandler
import app.home.HomeFragmentBase
import home.CategoryCutoutRequest
import app.home.TemplateHomeActionHandler
import results.FragmentResultCallback
import screens.HomeTemplateScreen
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.screen.home.view.HomeCutoutEpoxyController
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import tracking.TrackingScreen
import util.TemplateClickGuard
import viewbinding.HomeTemplateBinding

open class HomeTemplateFragment : HomeFragmentBase() {

    /**
     * One object serves both the screen event in onCreateView and getRepository.
     */
    val trackingScreen = HomeTemplateScreen

    override fun observeViewModel() {
        super.observeViewModel()
        // Collected with viewLifecycleOwner, the same flow whose current value onCategoriesLoaded
        // and loadCategory read.
        AppUtils.collectWhileStarted(viewModel.removingImageData, viewLifecycleOwner, TemplateHomeActionHandler(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing here gives each new fragment instance an empty guard cache before any click is
        // handled.
        TemplateClickGuard.clearCache()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The back button's click is registered through TemplateClickGuard rather than set
        // directly on the view.
        TemplateClickGuard.onClick(binding.back, TemplateHomeActionHandler(this, 1))

        // getEpoxyController returns the lazy cutoutController, so the callback lands on the same
        // instance that later gets its items.
        getEpoxyController().cutoutCallback = CutoutCallbackHandler(this, 25)

    }

    lateinit var binding: HomeTemplateBinding
    private val cutoutController by lazy {
        HomeCutoutEpoxyController()
    }
    override fun getEpoxyController(): HomeCutoutEpoxyController {
        return cutoutController
    }

    override fun onCategoriesLoaded(categories: List<HomeTemplateCategory>) {
        // With no photo yet, the loaded categories are dropped and the controller's items stay
        // unchanged.
        val photo = viewModel.removingImageData.value as RemovingImageData? ?: return
        getEpoxyController().items = TemplateHelpers.categoriesWithCutout(categories, photo)
    }

    override fun loadCategory(category: HomeTemplateCategory) {
        // Unlike onCategoriesLoaded, a missing photo does not stop the load; the request is built
        // with a null photo.
        val photo = viewModel.removingImageData.value as RemovingImageData?
        val direction = CategoryCutoutRequest(category, photo)
        // Navigation goes through the NavController that owns this fragment.
        androidx.navigation.fragment.NavHostFragment
            .findNavController(this)
            .navigate(direction)
    }


    override fun getPhotoImageView(): ImageView {
        return binding.ivProBadgeSetting
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.activity_home_template, container, false)
        binding = HomeTemplateBinding.bind(view)
        AppUtils.screenEvents(trackingScreen).log()
        return binding.root
    }

    /**
     * The return type is inferred from the binding's recycler view.
     */
    override fun getRecyclerView() = binding.rcvHomeService

    override fun getAddButton(): ImageButton {
        return binding.ibMenu
    }

    override fun getRepository(): TrackingScreen {
        return trackingScreen
    }

    override fun onDestroy() {
        super.onDestroy()
        TemplateClickGuard.clearCache()
    }

    override fun onDestroyView() {
        // Clearing the adapter and the recycled pool before super.onDestroyView stops the
        // RecyclerView from holding them once the view is gone.
        binding.rcvHomeService.adapter = null
        binding.rcvHomeService.recycledViewPool.clear()
        binding.rcvHomeService.setRecycledViewPool(null)
        super.onDestroyView()
    }

    /**
     * Registered in a field initializer, so it exists before onCreate as registerForActivityResult
     * requires.
     */
    val pickImageLauncher =
        registerForActivityResult(IntentResultContract(), FragmentResultCallback(this, 3))

}
