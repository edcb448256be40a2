/*
 * Base fragment for screens that list templates and open the layer editor with the chosen one.
 * Templates emitted by the view model's state flow are passed to showTemplates while the view is
 * started. Selecting a template takes one of three paths. A pro template for a non-premium user is
 * deferred behind the premium plan screen. A template needing a custom size goes through a size
 * dialog first. Any other template opens the editor directly. Network and server errors reload the
 * data instead of reaching the base handler.
 */
package home

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import app.valvotec.subscription.BaseTitledFragment
import app.valvotec.subscription.EditorViewModel
import com.android.billingclient.api.AppUtils
import com.airbnb.epoxy.EpoxyModel
import dialog.CustomSizeDialogFragment
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import ixvelio.app.valvotec.util.isPremium
import errorstate.ErrorState
import errorstate.NetworkError
import errorstate.ServerError

abstract class TemplatePickerFragment : BaseTitledFragment() {

    abstract fun showTemplates(templates: List<Template>)

    override val viewModel: EditorViewModel
        get() = editorViewModel
    /**
     * viewModel returns this property, so overriding editorViewModel in a subclass changes both.
     */
    open val editorViewModel: BaseSubscriptionViewModel by viewModel()

    /**
     * Work to run when the premium plan screen returns; it is set only for pro templates and
     * cleared after one run.
     */
    private var pendingAction: (() -> Unit)? = null

    fun applyTemplate(template: Template) = openEditor(template)

    fun openEditor(template: Template) {
        val intent = LayerEditorActivity.createIntent(
            requireContext(),
            template.copy(id = "${template.id}_${System.currentTimeMillis()}")
        )
        startActivity(intent)
    }

    /**
     * Final, so subclasses cannot stop network and server errors from triggering reset.
     */
    final override fun handleError(errorState: ErrorState) {
        when (errorState) {
            is NetworkError, is ServerError -> reset()
            else -> super.handleError(errorState)
        }
    }

    override fun observeState() {
        super.observeState()
        // Collection is tied to viewLifecycleOwner, and each emitted value is cast to a template
        // list without a check.
        AppUtils.collectWhileStarted(editorViewModel.uiStateFlow, viewLifecycleOwner) { templates ->
            showTemplates(templates as List<Template>)
        }
    }

    open fun reset() {
        editorViewModel.reload()
    }

    open fun selectTemplate(template: Template) {
        if (AppUtils.isTrue(template.requiredPro) && !isPremium()) {
            pendingAction = {
                openEditor(template)
            }
            launchPremiumPlan("select_template_pro_icon")
        } else if (template.needToCustomSize()) {
            // The dialog's result under the key "CustomSizeDialogFragment" is handled by a
            // StockActionListener holding this fragment and the template.
            childFragmentManager.setFragmentResultListener(
                "CustomSizeDialogFragment",
                viewLifecycleOwner,
                StockActionListener<EpoxyModel<*>, Any>(this, template)
            )
            CustomSizeDialogFragment.show(childFragmentManager, "TEMPLATE")
        } else {
            openEditor(template)
        }
    }

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val premiumPlanLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is not inspected; the stored action runs on any return and is then
            // cleared.
            pendingAction?.invoke()
            pendingAction = null
        }

    fun launchPremiumPlan(source: String) {
        // The launch is skipped unless the lifecycle is at least STARTED.
        if (lifecycle.currentState < Lifecycle.State.STARTED) return
        premiumPlanLauncher.launch(
            PremiumPlanActivity.createIntent(
                requireContext(), source
            )
        )
    }
}
