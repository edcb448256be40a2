/*
 * Loads the image whose Uri came in the launching intent through the view model and returns the
 * result to the caller. Once the view model produces a result, the activity asks it to save that
 * result. When the saved data arrives, it becomes the activity result and the screen finishes.
 * Errors from the view model go through handleError, where network and timeout failures get a
 * retry that repeats the same load. The services setup is forced in onCreate before the first load
 * starts.
 */
package ixvelio.app.valvotec.screen.removebg.dialog

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.valvotec.subscription.BaseActivity
import app.valvotec.subscription.EditorViewModel
import com.android.billingclient.api.AppUtils
import errorstate.ErrorState
import errorstate.NetworkError
import errorstate.TimeoutError
import ixvelio.app.valvotec.R
import navigation.createIntent
import removing.RemovingBackgroundViewModel
import errorstate.SubscriptionRequired
import services.ServicesInitializer
import tracking.RemovingBackgroundEvents
import ui.applyInsets
import ui.setOnClick
import viewbinding.RemovingBackgroundBinding

class RemovingBackgroundActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RemovingBackgroundBinding.inflate(layoutInflater) }
    /**
     * The same instance is handed to the base class through createViewModel, so both observe one
     * view model.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) { RemovingBackgroundViewModel() }
    private val tracker = RemovingBackgroundEvents
    /**
     * Setup runs once, on first read of value, and receives this activity.
     */
    private val services = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServicesInitializer().apply {
            setup(this@RemovingBackgroundActivity)
        }
    }

    override fun createViewModel(): EditorViewModel {
        return viewModel
    }

    override fun handleError(error: ErrorState) {
        // Network and timeout errors show their message with a retry that loads again; a
        // subscription error goes to the base error handling, whose dismissal opens the premium screen.
        if (error is NetworkError || error is TimeoutError) {
            offerRetry(error) {
            tracker.logClickRetry()
            loadImageFromIntent()
            }
        } else {
            super.handleError(error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Reading the value forces setup to finish before the image load below.
        services.value
        applyInsets()
        binding.tvCancel.setOnClick {
            finish()
        }
        // Every emitted error goes through handleError, so retryable errors get the dialog and
        // others take the base path.
        AppUtils.collectWhileStarted(viewModel.errors, this) {
            handleError(it)
        }
        // Null results are skipped; a non-null result is saved, and its outcome comes back on
        // savedData.
        AppUtils.collectWhileStarted(viewModel.result, this) {
            if (it != null) {
                viewModel.saveData(it)
            }
        }
        // The finished removal goes back to the caller under "data".
        AppUtils.collectWhileStarted(viewModel.savedData, this) {
            if (it != null) {
                setResult(RESULT_OK, Intent().putExtra("data", it))
                finish()
            }
        }
        // The initial load. The retry callback in handleError calls the same method again.
        loadImageFromIntent()
        tracker.logShowDialog().run()
    }

    override fun onErrorDismissed(error: ErrorState) {
        // Both branches finish the screen, so a dismissed error always ends this activity; only
        // SubscriptionRequired first starts the screen built by createIntent.
        if (error is SubscriptionRequired) {
            startActivity(
                createIntent(
                    this,
                    true
                )
            )
            finish()
        } else {
            finish()
        }
    }


    /** The error's popup with a retry button; cancelling it ends the screen as onErrorDismissed does. */
    private fun offerRetry(error: ErrorState, retry: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        error.title?.let { builder.setTitle(it) }
        error.body()?.let { builder.setMessage(it) }
        builder.setPositiveButton(R.string.common_retry) { _, _ -> retry() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onErrorDismissed(error) }
            .setCancelable(false)
            .show()
    }

    private fun loadImageFromIntent() {
        // Without a data Uri nothing is loaded and the screen finishes. FROM_EDITOR is false when
        // the extra is absent.
        intent.data?.run {
            viewModel.loadImage(
                this,
                intent.getBooleanExtra(
                    "FROM_EDITOR",
                    false
                )
            )
        } ?: finish()
    }

}
