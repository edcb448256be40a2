/*
 * Hosts the home screen. In onCreate it inflates the main binding, uses the stored version config
 * to decide whether to show a forced or an optional update dialog, and starts coroutines.
 * handleIncomingIntent publishes a shared stream or a deep-link uri into
 * homeViewModel.incomingUri. The onCreate coroutines watch that flow and pickImageRequest, and
 * they pop the project destination off the back stack when either one fires. The recent-project
 * list reloads on each resume, and its items and loading state are collected while the activity is
 * started.
 */
package ixvelio.app.valvotec.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import app.valvotec.subscription.BaseActivity
import app.valvotec.subscription.BaseViewModel
import com.android.billingclient.api.AppUtils
import com.android.facebook.ads
import dialog.InAppUpdateAlertDialog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import home.PremiumPopupLambda
import home.MainScreenLambda
import home.PendingActionsCoroutine
import home.DelayedTooltipCoroutine
import com.google.android.material.snackbar.Snackbar
import manager.PurchaseManager
import app.valvotec.store.ProjectRepository
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.VersionConfig
import ixvelio.app.valvotec.screen.home.project.RecentProjectViewModel
import viewbinding.MainScreenBinding
import home.TemplateViewModel
import timber.log.Timber

class MainActivity : BaseActivity() {

    /**
     * This lazy is not synchronized, so it must first be read on the main thread; onCreate reads
     * it for setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        MainScreenBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access; the value returned by PremiumPopupLambda(this, 0) must be a Snackbar,
     * or the cast throws.
     */
    val firstProjectSnackbar by lazy {
        PremiumPopupLambda(this, 0).invoke() as Snackbar
    }

    private val homeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[TemplateViewModel::class.java]
    }

    private val projectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[RecentProjectViewModel::class.java]
    }

    val purchaseManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PurchaseManager(this)
    }

    /**
     * The last deep-link uri that was handled; it is compared against later links to ignore
     * repeats.
     */
    private var pendingUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs only when no update dialog is shown, or after the optional-update dialog is
        // dismissed; the forced-update path never calls it.
        fun run() {
            PremiumPopupLambda(this, 1).invoke()
        }
        val config: VersionConfig? = ProjectRepository.getVersionConfig()
        if (config != null) {
            // A forced update takes precedence over a plain new update; that dialog cannot be
            // cancelled, and its only action opens the config URL when one is given.
            if (ProjectRepository.getVersionConfig()?.isForceUpdate == true) {
                var title = config.title
                var message = config.message
                val url = config.url

                if (title == null) {
                    title = getString(R.string.popup_force_update_title)
                }

                if (message == null) {
                    message = getString(R.string.popup_force_update_body)
                }

                val dialog = InAppUpdateAlertDialog()
                dialog.title = title
                dialog.message = message
                dialog.onPositiveClick = {
                    if (url != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                dialog.onNegativeClick = null
                dialog.isCancelable = false
                dialog.icon = null
                dialog.gravity = Gravity.BOTTOM
                dialog.onDismiss = null
                dialog.show(supportFragmentManager, null)
            } else if (ProjectRepository.getVersionConfig()?.isNewUpdate == true) {
                var title = config.title
                var message: CharSequence? = config.message

                if (title == null) {
                    title = getString(R.string.popup_update_available_title)
                }

                if (message == null) {
                    // The default body is HTML with the latest app version filled in, or an empty
                    // string when no version is known.
                    message = HtmlCompat.fromHtml(
                        getString(
                            R.string.popup_update_available_body,
                            ProjectRepository.getAppConfig().latestAppVersion ?: ""
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }

                val dialog = InAppUpdateAlertDialog()
                dialog.title = title
                dialog.message = message
                // Opens this package's store page through a market: URI.
                dialog.onPositiveClick = {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                dialog.onNegativeClick = {}
                dialog.isCancelable = true
                dialog.icon = null
                dialog.gravity = Gravity.BOTTOM
                dialog.onDismiss = { run() }
                dialog.show(supportFragmentManager, null)
            } else {
                run()
            }
        } else {
            run()
        }

        lifecycleScope.launch {
            // A non-null uri or a pick-image request that arrives while the project destination is
            // shown pops back out of it.
            homeViewModel.incomingUri.collect { uri ->
                if (uri != null && isProjectFragmentShown()) {
                    onBackPressed()
                }
            }
        }
        lifecycleScope.launch {
            homeViewModel.pickImageRequest.collect { requested ->
                if (requested && isProjectFragmentShown()) {
                    onBackPressed()
                }
            }
        }
        lifecycleScope.launch {
            PendingActionsCoroutine(this@MainActivity)
        }
        // The bottom bar follows the destination (back, the first-project snackbar).
        lifecycleScope.launch {
            DelayedTooltipCoroutine(this@MainActivity)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Popping first means a new intent never leaves the project destination on top.
        if (isProjectFragmentShown()) {
            onBackPressed()
        }
        // handleIncomingIntent always runs first; the pick-image flag is read only when it found
        // no uri.
        if (!handleIncomingIntent(intent) && intent?.getBooleanExtra("KEY_SHOULD_PICK_IMAGE", false) == true) {
            homeViewModel.pickImageRequest.update { true }
        }
    }

    val navController: NavController
        get() = findNavController(R.id.nav_host_fragment)

    fun isProjectFragmentShown(): Boolean {
        return navController.currentDestination
            ?.takeIf { it.id == R.id.projectFragment } != null
    }

    /**
     * BaseActivity receives the template view model as its view model.
     */
    override val viewModel: BaseViewModel
        get() = homeViewModel

    override fun onBackPressed() {
        // The default back handling runs only when the navigation back stack has nothing left to
        // pop.
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    fun handleIncomingIntent(intent: Intent?): Boolean {
        val byStream: Uri? = if (intent != null) {
            // Reading the extra can throw; the error is logged and treated as no stream.
            val stream = try {
                intent.extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            if (stream != null) {
                // Removing the extra stops the same stream from being handled again if this intent
                // is read a second time.
                intent.removeExtra(Intent.EXTRA_STREAM)
            }
            stream
        } else {
            null
        }
        val uri: Uri
        if (byStream != null) {
            uri = byStream
        } else {
            // Deep links are read from the intent being handled (the launch intent or a new one)
            val linkUri = intent?.data
                ?.getQueryParameter("uri")
                ?.toUri()
                ?: return false
            // A deep-link uri equal to the last one handled is ignored, since the launch intent can
            // be re-read many times.
            if (pendingUri == linkUri) {
                return false
            }
            pendingUri = linkUri
            uri = linkUri
        }
        // A stream takes precedence over a deep link; either one is published to incomingUri, and
        // the collector started in onCreate watches that flow.
        homeViewModel.incomingUri.update { uri }
        return true
    }

    override fun onResume() {
        ads.get(this)
        super.onResume()
        projectViewModel.reload()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The project items and the loading state are each collected through their own
        // MainScreenLambda while the activity is started.
        AppUtils.collectWhileStarted(projectViewModel.items, this, MainScreenLambda(this, 2))
        AppUtils.collectWhileStarted(projectViewModel.isLoading, this, MainScreenLambda(this, 1))
    }

    override fun setupViews() {
        // A null tint list lets the menu icons keep their own colors instead of the default tint.
        binding.bottomNav.itemIconTintList = null
        // Selecting an item navigates to the destination whose id matches the menu item.
        binding.bottomNav.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
        }
    }
}
