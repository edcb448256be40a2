package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.valvotec.subscription.EditorViewModel
import com.android.billingclient.api.AppUtils
import dialog.CustomSizeDialogFragment
import home.BaseSubscriptionViewModel
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import ixvelio.app.valvotec.util.isPremium
import viewmodel.ProjectViewModel

/**
 * Base of the template category screen: sets the views up, then observes the view models; a
 * template picked in the list opens in the editor (a pro one, for a user who isn't premium, opens
 * the premium plans).
 */
abstract class BaseSubscriptionFragment : Fragment() {

    abstract fun subscriptionViewModel(): BaseSubscriptionViewModel

    abstract fun screenViewModel(): EditorViewModel

    /**
     * setupViews runs before observeViewModel on each new view, so subclasses can build the views
     * their collectors rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    open fun setupViews() {
    }

    /** Opens each picked template in the editor while the view is started. */
    open fun observeViewModel() {
        (screenViewModel() as? ProjectViewModel)?.let { viewModel ->
            // Each opening gets its own id, as on Home, so repeated picks of one template stay apart.
            val open = { template: Template ->
                startActivity(LayerEditorActivity.createIntent(requireContext(), template.copy(id = "${template.id}_${System.currentTimeMillis()}")))
            }
            // Only a ProjectViewModel is observed. Tied to viewLifecycleOwner, so collection ends
            // with the view and doesn't double up when the view is recreated. The pro check comes
            // before the size check, so a user who isn't premium is never asked for a size.
            AppUtils.collectWhileStarted(viewModel.previewTemplate, viewLifecycleOwner) { template ->
                // A pro template opens the premium plans for a user who isn't premium, as on Home.
                if (AppUtils.isTrue(template.requiredPro) && !isPremium()) {
                    startActivity(PremiumPlanActivity.createIntent(requireContext(), "select_template_pro_icon"))
                } else if (template.needToCustomSize()) {
                    // A template with no size asks for one first, as on Home.
                    CustomSizeDialogFragment.askSize(this, template, open)
                } else {
                    open(template)
                }
            }
        }
    }

    /** Starts loading the screen's data; the screen calls it once. */
    open fun loadData() {
    }

    open fun onCategoriesLoaded(categories: List<HomeTemplateCategory>) {
    }
}
