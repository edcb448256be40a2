package app.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.AppUtils
import dialog.CustomSizeDialogFragment
import home.BaseSubscriptionViewModel
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import ixvelio.app.valvotec.util.isPremium

/**
 * Base of the template list screens: wires the view, collects the category list into
 * onCategoriesLoaded, routes back presses to onBackPressed, and opens templates in the editor.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getViewModelBase(): BaseSubscriptionViewModel

    abstract fun getViewModel(): BaseSubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so it is active only while started and removed on
        // destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses set up their views first, so the first categories find them ready.
        onViewCreated()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        onViewStarted()
    }

    /** Runs on every start, after the view exists. */
    open fun onViewStarted() {
    }

    /** Runs once the view is created, before the view model is observed. */
    open fun onViewCreated() {
    }

    /** Collects the category list into onCategoriesLoaded while the view is started. */
    @Suppress("UNCHECKED_CAST")
    open fun observeViewModel() {
        // Bound to the view's lifecycle owner rather than the fragment's.
        AppUtils.collectWhileStarted(getViewModelBase().uiStateFlow, viewLifecycleOwner) {
            // Only the List type is checked here; a wrong element type fails later, when read.
            onCategoriesLoaded(it as List<HomeTemplateCategory>)
        }
    }

    open fun onCategoriesLoaded(categories: List<HomeTemplateCategory>) {
    }

    open fun onBackPressed() {
        navigateBack()
    }

    open fun navigateBack() {
        // A false result, when nothing is left to pop, is ignored.
        NavHostFragment.findNavController(this).popBackStack()
    }

    /** A template was picked in the list; pro templates need premium, one with no size asks for it. */
    open fun openTemplate(template: Template) {
        // A pro template for a user who isn't premium opens the premium screen instead.
        if (AppUtils.isTrue(template.requiredPro) && !isPremium()) {
            startActivity(PremiumPlanActivity.createIntent(requireContext(), "select_template_pro_icon"))
            return
        }
        // A template with no size asks for one first, as TemplatePickerFragment.selectTemplate does.
        if (template.needToCustomSize()) {
            // The chosen size comes back through onTemplateClick, which subclasses may override.
            CustomSizeDialogFragment.askSize(this, template, ::onTemplateClick)
            return
        }
        onTemplateClick(template)
    }

    open fun onTemplateClick(item: Template) {
        editTemplate(item)
    }

    /** Opens the category screen for this category; the home screens override it. */
    open fun loadCategory(category: HomeTemplateCategory) {
    }

    /**
     * Opens the template in the editor; a timestamp suffix gives each opening its own id, e.g. "abc"
     * becomes "abc_<millis>", so repeated picks of one template stay apart (as TemplatePickerFragment.openEditor).
     */
    open fun editTemplate(template: Template) {
        // The suffixed id goes on a copy; the picked template itself keeps its id.
        startActivity(LayerEditorActivity.createIntent(requireContext(), template.copy(id = "${template.id}_${System.currentTimeMillis()}")))
    }
}
