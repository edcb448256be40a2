package app.valvotec.subscription

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.android.billingclient.api.AppUtils
import errorstate.ErrorState
import ixvelio.app.valvotec.R
import loadstate.FailedState
import org.koin.core.context.GlobalContext

/**
 * Base of the app's activities: once onCreate is done it sets up the views, observes the screen's
 * view model (its loading dialog and its errors) and starts the view model. View models asked of
 * ViewModelProvider(this) come from Koin.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The screen's view model; by default the one createViewModel gives. */
    open val viewModel: EditorViewModel?
        get() = createViewModel()

    /**
     * The viewModel getter calls this on every access, so an override should hand back the same
     * instance each time.
     */
    open fun createViewModel(): EditorViewModel? = null

    /** The loading dialog while it is shown. */
    @JvmField
    var loadingDialog: DialogFragment? = null

    /**
     * Koin is asked first; when Koin isn't started or has no definition for the class, the default
     * factory builds it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // Captured here because inside the anonymous factory, super would mean the factory's
            // supertype, not the activity's.
            val defaultFactory = super.defaultViewModelProviderFactory
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    GlobalContext.getOrNull()?.getOrNull<T>(modelClass.kotlin)
                        ?: defaultFactory.create(modelClass, extras)
            }
        }

    /**
     * Runs after onCreate and onStart, so a subclass's content view is in place before setupViews.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupViews()
        observeViewModel()
        // Started last, so whatever onInit reports already has observers.
        viewModel?.onInit()
    }

    open fun setupViews() {
    }

    open fun observeViewModel() {
        observeState()
    }

    open fun observeState() {
        // A screen without a view model observes nothing.
        val model = viewModel ?: return
        // Only true shows the dialog; false and null both hide it.
        AppUtils.collectWhileStarted(model.stateFlow, this) { state ->
            if (state == true) showLoadingDialog() else hideLoadingDialog()
        }
        AppUtils.collectWhileStarted(model.eventFlow, this) { error ->
            handleError(error)
        }
    }

    open fun handleError(error: ErrorState) {
        onErrorState(error)
    }

    /** Shows the error's popup; onErrorDismissed follows when it closes. */
    open fun onErrorState(errorState: ErrorState) {
        // An error ends any loading, so the dialog doesn't outlive it.
        hideLoadingDialog()
        val builder = AlertDialog.Builder(this)
        errorState.title?.let { builder.setTitle(it) }
        errorState.body()?.let { builder.setMessage(it) }
        // OK has no handler of its own; closing by OK, back or an outside tap all reach
        // onErrorDismissed.
        builder.setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onErrorDismissed(errorState) }
            .show()
    }

    open fun onErrorDismissed(error: ErrorState) {
    }

    /** Shows the failed state's message with a retry button that runs [onRetry]. */
    fun showErrorMessage(state: FailedState, title: String?, onRetry: () -> Unit) {
        hideLoadingDialog()
        val builder = AlertDialog.Builder(this)
        title?.let { builder.setTitle(it) }
        builder.setMessage(state.messageRes)
            .setPositiveButton(R.string.common_retry) { _, _ -> onRetry() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Sets the screen title; showBack shows the up arrow in the action bar. */
    fun updateTitle(title: String, showBack: Boolean) {
        setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    /** Shows or hides the loading dialog (a fragment's loading state). */
    fun showLoading(show: Boolean) {
        if (show) showLoadingDialog() else hideLoadingDialog()
    }

    private fun showLoadingDialog() {
        // At most one loading dialog: showing again while one is up does nothing.
        if (loadingDialog != null) return
        val dialog = LoadingDialog()
        loadingDialog = dialog
        // commitAllowingStateLoss doesn't throw after the state is saved; the dialog may then be
        // missing after a restore.
        supportFragmentManager.beginTransaction().add(dialog, LoadingDialog.TAG).commitAllowingStateLoss()
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        // Cleared even when nothing was shown, so the next show adds a fresh dialog.
        loadingDialog = null
    }

    /** A progress spinner the user cannot dismiss, with the message in its arguments if any. */
    class LoadingDialog : DialogFragment() {
        init {
            // Back and outside taps can't close it; only hideLoadingDialog does.
            isCancelable = false
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            Dialog(requireContext()).apply {
                val message = arguments?.getString(MESSAGE)
                // An absent or empty message shows the spinner alone.
                if (message.isNullOrEmpty()) {
                    setContentView(ProgressBar(context))
                } else {
                    setContentView(LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        addView(ProgressBar(context))
                        addView(TextView(context).apply { text = message })
                    })
                }
            }

        companion object {
            const val TAG = "loading"
            const val MESSAGE = "message"
        }
    }

    companion object {
        /** Asks [message] with yes and no buttons that run [onYes] and [onNo]. */
        @JvmStatic
        fun showConfirmDialog(activity: BaseActivity, title: String?, message: String, onYes: () -> Unit, onNo: () -> Unit, defaults: Int) {
            val builder = AlertDialog.Builder(activity)
            title?.let { builder.setTitle(it) }
            builder.setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> onYes() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onNo() }
                .show()
        }
    }
}
