/*
 * Base fragment that, once its view exists, registers a back callback with the activity's
 * dispatcher and starts collecting its view model's state and event flows. The view model is built
 * by ViewModelFactoryLambda case 0 and cast to EditorViewModel on each read, while titles and back
 * navigation are passed to the host activity.
 */
package app.valvotec.subscription

import android.os.Bundle
import android.view.View
import androidx.activity.FragmentBackCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.StoreOwnerProducer
import androidx.lifecycle.Lifecycle
import actions.FragmentAction
import errorstate.ErrorState
import errorstate.ExitErrorState
import events.ActivityEventHandler

abstract class BaseTitledFragment : Fragment(), TitleScreen {
    // The view model is resolved on first access, with this fragment as its store owner
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactoryLambda(this, null, StoreOwnerProducer(1, this), null, null, 0))
    /**
     * LazyThreadSafetyMode.NONE means no locking, so the first read must not race across threads.
     */
    open val viewModel: EditorViewModel
        get() = viewModelLazy.value as EditorViewModel
    open fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, FragmentBackCallback(3, this))
    }
    open fun observeState() {
        // Events are collected only when the host is a BaseActivity; other hosts get state updates
        // but no events.
        com.android.billingclient.api.AppUtils.collectInLifecycle(viewModel.stateFlow, viewLifecycleOwner, Lifecycle.State.STARTED, FragmentAction(this, 18))
        (activity as? BaseActivity)?.let { baseActivity: BaseActivity ->
            com.android.billingclient.api.AppUtils.collectWhileStarted(viewModel.eventFlow, viewLifecycleOwner, ActivityEventHandler(7, this, baseActivity))
        }
    }
    open fun handleError(errorState: ErrorState) {
        // Only ExitErrorState triggers back navigation; other error states are ignored here.
        if (errorState is ExitErrorState) {
            requireActivity().onBackPressed()
        }
    }

    final override fun setTitle(withTitle: String, flag: Boolean) {
        (activity as? BaseActivity)?.updateTitle(withTitle, flag)
    }
    open fun navigateBack() {
        requireActivity().onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner is available only once the view exists, so both calls must stay here
        // rather than in onCreate.
        registerBackHandler()
        observeState()
    }
}
