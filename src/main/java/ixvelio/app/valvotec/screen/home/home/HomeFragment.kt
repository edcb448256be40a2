/*
 * A home screen that inflates activity_home, shows a tutorial overlay once and hands
 * HomeFragmentBase its recycler view, epoxy controller, add button, photo view and tracking
 * screen. A template whose shouldPickImage is true is parked in pendingTemplate, and the image
 * picker is opened behind a media-permission request. Results from picking, cropping and
 * background removal come back through three activity-result launchers that are registered when
 * the fragment is constructed. A back press first dismisses the tutorial and restores the
 * add-photo view, and only then finishes the activity. Each start may also ask for the
 * notification permission.
 */
package ixvelio.app.valvotec.screen.home.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import ixvelio.app.valvotec.ValvoTecApplication
import com.airbnb.epoxy.EpoxyRecyclerView
import com.android.billingclient.api.AppUtils
import contract.IntentResultContract
import history.HomeScreenAnalytics
import app.home.HomeClickHandler
import home.HomeClickListener
import app.home.HomeFragmentBase
import home.HomeInflateListener
import app.home.HomeLazyFactory
import app.home.ImagePickerResultHandler
import logging.Logger
import notification.PushNotificationPermission
import permission.PermissionCallback
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.home.view.BaseHomeEpoxyController
import ixvelio.app.valvotec.screen.home.view.HomeTopActionController
import ixvelio.app.valvotec.screen.picker.MediaPermissionHelper
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingBackgroundActivity
import tracking.TrackingScreen
import viewbinding.HomeBinding

class HomeFragment : HomeFragmentBase() {

    /**
     * The same object is logged as a screen event in onCreateView and returned from getRepository.
     */
    val trackingScreen = HomeScreenAnalytics

    /**
     * vAddPhoto is hidden only while the tutorial is up, because onViewCreated sets it to GONE
     * before inflating the stub. So the first back press dismisses the tutorial, and a later one
     * closes the activity.
     */
    override fun onBackPressed() {
        if (binding.vAddPhoto.visibility != View.VISIBLE) {
            showMainButtons()
        } else {
            requireActivity().finish()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The flag is written before inflating, so the tutorial is attempted at most once, even if
        // inflation throws.
        if (!ValvoTecApplication.appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("IS_HOME_TUTORIAL_SHOWN", false)) {
            ValvoTecApplication.appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("IS_HOME_TUTORIAL_SHOWN", true).apply()
            // The listener must be set before inflate(), because a ViewStub reports its inflation
            // only to a listener that is already registered.
            binding.stubTutorial.setOnInflateListener(HomeInflateListener(this))
            // Failures are logged and swallowed, so a bad stub does not crash view creation.
            try {
                binding.vAddPhoto.visibility = View.GONE
                binding.stubTutorial.inflate()
                binding.stubTutorial.visibility = View.VISIBLE
            } catch (e: Exception) {
                Logger.instance.log(e)
            }
        }


        binding.imgLogo.setOnClickListener(HomeClickListener(this, 1))

        binding.vAddPhoto.setOnClickListener(HomeClickListener(this, 0))

        // set callback for top action
        topActionController.topActionCallback = HomeClickHandler(this, 2)
    }

    /**
     * Set only by onTemplateClick when the template needs an image. It keeps the template across
     * the permission request and the picker round trip.
     */
    var pendingTemplate: Template? = null

    /**
     * shouldPickImage is nullable, and the `!= true` test treats null the same as false. Those
     * templates go to the base handling.
     */
    override fun onTemplateClick(item: Template) {
        if (item.shouldPickImage != true) {
            super.onTemplateClick(item)
        } else {
            pendingTemplate = item
            openImagePicker()
        }
    }

    override fun onCategoriesLoaded(categories: List<HomeTemplateCategory>) {
        topActionController.items = categories
    }

    /**
     * Lazy, so getEpoxyController, onCategoriesLoaded and the callback wiring in onViewCreated all
     * use one controller instance.
     */
    private val topActionController by lazy {
        HomeTopActionController()
    }

    /**
     * The picker is reached only through imagePicker's permission request. Its first access calls
     * requireActivity, so this must run while the fragment is attached.
     */
    fun openImagePicker() {
        val onPermissionGranted = HomeLazyFactory(this, 0)
        imagePicker.requestPermission(PermissionCallback(3, onPermissionGranted))
    }

    /**
     * Registering in a field initializer runs at construction, before onCreate, which is when
     * registerForActivityResult must be called.
     */
    val pickImageLauncher =
        registerForActivityResult(IntentResultContract(), ImagePickerResultHandler(this, 1))

    /**
     * Both flows are collected with viewLifecycleOwner rather than the fragment itself.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        AppUtils.collectWhileStarted(viewModel.incomingUri, viewLifecycleOwner, HomeClickHandler(this, 0))

        AppUtils.collectWhileStarted(viewModel.pickImageRequest, viewLifecycleOwner, HomeClickHandler(this, 1))
    }

    /**
     * Used by launchRemoveBackground, which passes the image Uri as the intent data.
     */
    val removeBackgroundLauncher =
        registerForActivityResult(IntentResultContract(), ImagePickerResultHandler(this, 2))

    val cropLauncher =
        registerForActivityResult(IntentResultContract(), ImagePickerResultHandler(this, 0))


    private val notificationPermission by lazy {
        PushNotificationPermission(this)
    }

    /**
     * Lazy, because requireActivity throws if it is evaluated before the fragment is attached.
     */
    val imagePicker by lazy {
        MediaPermissionHelper(requireActivity())
    }

    /**
     * Hands the base class the top-action controller, typed as its BaseHomeEpoxyController
     * supertype.
     */
    override fun getEpoxyController(): BaseHomeEpoxyController {
        return topActionController
    }

    /**
     * The base class's photo view is the pro-badge setting view in this layout.
     */
    override fun getPhotoImageView(): ImageView {
        return binding.ivProBadgeSetting
    }

    override fun onStart() {
        super.onStart()
        // Inside onStart the lifecycle is still CREATED (it moves to STARTED once onStart returns),
        // so the guard compares against CREATED; the check compares enum order.
        if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
            // The first start creates PushNotificationPermission through the lazy delegate.
            val permission = notificationPermission
            // Ask for the notification permission on Android 13+ while it is not granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The request is launched only while the permission is missing, and again on every
                // start until it is granted.
                if (ContextCompat.checkSelfPermission(permission.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    permission.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding

    override fun getRecyclerView(): EpoxyRecyclerView {
        return binding.rcvHomeService
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout params, and the fragment
        // framework attaches the returned view.
        val view = inflater.inflate(R.layout.activity_home, container, false)
        binding = HomeBinding.bind(view)
        // Logged on every view creation, so recreating the view logs the screen again.
        AppUtils.screenEvents(trackingScreen).log()
        return binding.root
    }

    override fun getAddButton(): ImageButton {
        return binding.ibMenu
    }

    override fun getRepository(): TrackingScreen {
        return trackingScreen
    }

    // show main button
    fun showMainButtons() {
        // Reverses the tutorial path in onViewCreated by hiding the stub and showing the add-photo
        // view again.
        binding.stubTutorial.visibility = View.GONE
        binding.vAddPhoto.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // apply() writes asynchronously, and first_launch is cleared on every destroy of this
        // fragment.
        ValvoTecApplication.appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).apply()
        super.onDestroy()
    }

    companion object {
        /**
         * The fragment must be attached, because requireContext throws otherwise.
         */
        fun launchRemoveBackground(fragment: HomeFragment, filePath: Uri) {
            val intent = Intent(fragment.requireContext(), RemovingBackgroundActivity::class.java)
            intent.data = filePath
            fragment.removeBackgroundLauncher.launch(intent)
        }

    }
}
