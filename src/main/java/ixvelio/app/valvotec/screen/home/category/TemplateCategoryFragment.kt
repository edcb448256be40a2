/*
 * Shows the templates of one home category as a two-column list and forwards a tapped template to
 * the view model. The "item" argument is the category: it selects the staggered or regular grid,
 * picks the item style in the controller, supplies the title and is the request passed to
 * loadCategory. Loading starts in onCreate. Each category list emitted by uiStateFlow reaches
 * onCategoriesLoaded, where the optional "data" argument may transform it. Only the first
 * category's templates go to the controller.
 */
package ixvelio.app.valvotec.screen.home.category

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import base.BaseSubscriptionFragment
import home.BaseSubscriptionViewModel

import com.android.billingclient.api.AppUtils
import com.facebook.internal.TemplateHelpers

import app.valvotec.subscription.EditorViewModel
import common.FragmentArgument

import dimens.dp

import org.koin.androidx.viewmodel.ext.android.viewModel

import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData

import tracking.ScreenAnalytics

import util.isTemplatesWhiteCategory

import viewbinding.FragmentTemplateCategoryBinding

import viewmodel.ProjectViewModel

import views.click

class TemplateCategoryFragment : BaseSubscriptionFragment() {

    private lateinit var binding: FragmentTemplateCategoryBinding

    private val viewModel: ProjectViewModel by viewModel()

    override fun subscriptionViewModel(): BaseSubscriptionViewModel = viewModel

    override fun screenViewModel(): EditorViewModel = viewModel

    private val removingImageData by FragmentArgument<RemovingImageData?>("data")

    private val selectedCategory by FragmentArgument<HomeTemplateCategory?>("item")

    private val analytics = ScreenAnalytics

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission of uiStateFlow is cast to a list of categories and passed on, and
        // collection is bound to viewLifecycleOwner rather than to the fragment.
        AppUtils.collectWhileStarted(viewModel.uiStateFlow, viewLifecycleOwner) { categories ->
            onCategoriesLoaded(categories as List<HomeTemplateCategory>)
        }
    }

    /**
     * Lazy, so it is built on first use in setupViews or onCategoriesLoaded; it throws if the
     * "item" argument is absent. It uses the same white-category check as setupViews, so the item
     * style always matches the chosen layout manager.
     */
    private val itemController: TemplateCategoryItemController by lazy {
        TemplateCategoryItemController(
            selectedCategory!!.isTemplatesWhiteCategory()
        )
    }

    override fun setupViews() {
        super.setupViews()

        // White template categories use a staggered layout with a horizontal divider
        if (selectedCategory?.isTemplatesWhiteCategory() == true) {
            // The white layout has 16dp left and 4dp right padding, 20dp across, against 32dp for
            // the regular grid below; a 12dp horizontal divider is also added.
            binding.rcvList.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            binding.rcvList.setItemSpacingDp(12)
            binding.rcvList.setPadding(
                16f.dp(),
                binding.rcvList.paddingTop,
                4f.dp(),
                16f.dp()
            )
            binding.rcvList.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.HORIZONTAL
                ).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.divider_horizontal_12dp
                        )!!
                    )
                }
            )
        } else {
            binding.rcvList.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.rcvList.setItemSpacingDp(12)
            binding.rcvList.setPadding(
                16f.dp(),
                binding.rcvList.paddingTop,
                16f.dp(),
                16f.dp()
            )
        }

        itemController.apply {
            // A tap passes the template and its index in the displayed list to
            // savePreviewTemplate.
            setCallback { item, pos ->
                viewModel.savePreviewTemplate(item, pos)
            }
        }
        binding.rcvList.setController(itemController)
    }

    /**
     * Called only from onCreate, so recreating the view after a back stack return does not request
     * the category again.
     */
    override fun loadData() {
        selectedCategory?.run {
            viewModel.loadCategory(this)
        }
    }

    /**
     * When the first category has no items or the list is empty, the controller gets an empty
     * list.
     */
    override fun onCategoriesLoaded(categories: List<HomeTemplateCategory>) {
        val removingImage = removingImageData
        // With a "data" argument the categories go through TemplateHelpers.categoriesWithCutout together with it; otherwise they
        // are used as given.
        val list = if (removingImage != null) TemplateHelpers.categoriesWithCutout(categories, removingImage) else categories
        itemController.setItems(
            list.firstOrNull()
                ?.items ?: emptyList()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a "data" argument the activity reports RESULT_OK and is finished; onBackPressed is
        // then called in both cases.
        binding.ibBack.click {
            if (removingImageData != null) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            activity?.onBackPressed()
        }

        // The title is blank when no category argument was given.
        binding.tvTitle.text = selectedCategory?.titleName ?: ""

        analytics.trackScreenView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        binding = FragmentTemplateCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The controller is a fragment-level lazy value that outlives the view, so the adapter and
        // recycled views are released before the view is torn down.
        binding.rcvList.setAdapter(null)
        binding.rcvList.recycledViewPool.clear()
        binding.rcvList.setRecycledViewPool(null)
        super.onDestroyView()
    }
}
