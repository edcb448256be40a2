/*
 * Shows recent projects in a two-column grid driven by ProjectController, with a select mode for
 * bulk deletion and an upgrade banner. The view model is shared with the host activity. Its
 * templates flow is collected for each view lifecycle and passed to a lambda object, while
 * selection changes flow back from the controller to enable the delete button. setMenuVisible
 * turns select mode on and off and also flips the view model's loadingState; onDestroyView sets
 * that state back to true.
 */
package ixvelio.app.valvotec.screen.home.project

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.valvotec.subscription.BaseTitledFragment
import com.android.billingclient.api.collectWithLifecycle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dimension.dpToPx
import helpers.cacheFile
import helpers.setOnClick
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.util.VIPTagSpan
import timber.log.Timber
import viewbinding.FragmentRecentProjectBinding

class RecentProjectFragment : BaseTitledFragment(){
    lateinit var binding : FragmentRecentProjectBinding
    /**
     * Scoped to the activity, so the same instance and its state outlive this fragment's views.
     */
    override val viewModel: RecentProjectViewModel by activityViewModel()
    /**
     * Created lazily on first use and then kept for the life of this fragment instance, even
     * across view recreation.
     */
    val controller by lazy {
        ProjectController().apply {
            onMoreClick = { view, item ->
                showPopupMenu(view, item)
            }
            // Delete stays enabled only while at least one template is checked.
            onCheckChange = { count ->
                binding.delete.isEnabled = count > 0
            }
        }
    }

    override fun observeState() {
        super.observeState()
        // Collection is tied to viewLifecycleOwner, so it follows the view rather than the
        // fragment.
        viewModel.templates.collectWithLifecycle(viewLifecycleOwner) { templates ->
            RecentProjectLambda(this, 1)(templates)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentRecentProjectBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun navigateBack() {
        // Back first leaves select mode while the menu bar is showing; only otherwise does it fall
        // through to the base behaviour.
        if (binding.layoutMenu.isVisible) {
            setMenuVisible(false)
        } else {
            super.navigateBack()
        }
    }

    /**
     * All list and button setup happens here and reads binding, so binding must already be
     * assigned from onCreateView.
     */
    override fun registerBackHandler() {
        super.registerBackHandler()

        // Two vertical columns, and the controller gives each card a span of one.
        binding.rcvList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // Sets 16dp left and 4dp right padding while keeping the existing top and bottom padding.
        dpToPx(16F).let {
            binding.rcvList.setPadding(
                it,
                binding.rcvList.paddingTop,
                dpToPx(4F),
                binding.rcvList.paddingBottom,
            )
        }
        val decorator =
            DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
                setDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider_horizontal_12dp)!!
                )
            }
        binding.rcvList.addItemDecoration(decorator)
        binding.rcvList.setItemSpacingDp(12)
        controller.callback = { item, _ ->
            openTemplate(item)
        }
        binding.rcvList.setController(controller)

        // Select enters select mode; the same button, reading Cancel, leaves it.
        binding.select.setOnClick(RecentProjectLambda(this, 2))
        binding.selectAll.setOnCheckedChangeListener { _, check ->
            controller.setAllSelected(check)
        }
        // Deletes whatever the controller has selected at the moment of the tap.
        binding.delete.setOnClick {
            deleteTemplates(controller.getCurrentSelectedList())
        }

        // Bold black highlight on the middle words, gradient tag right after them
        val styledMessage = buildSpannedString {
            append(getString(R.string.upgrade_pro_text))
            // The offsets are character positions in the resource string. Characters 6 to 12
            // become bold and black, and characters 14 to 16 get the tag span. The string
            // therefore needs at least 17 characters, or setSpan throws.
            setSpan(StyleSpan(Typeface.BOLD), 6, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.BLACK), 6, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                VIPTagSpan(
                    Color.parseColor("#45E8A4"),
                    Color.parseColor("#5E2AF4"),
                    dpToPx(56F),
                    dpToPx(21F)
                ),
                14,
                17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvUpgradePro.text = styledMessage


        binding.tvActionUpgradeProButton.setOnClick {
            upgradeProClicked(requireContext(), SUBSCRIPTION_PRODUCTS)
        }
    }

    fun setMenuVisible(isVisibile: Boolean) {
        // isInvisible keeps the menu's space in the layout while it is hidden.
        binding.layoutMenu.isInvisible = isVisibile.not()
        // Every toggle disables delete until a later check change enables it again.
        binding.delete.isEnabled = false
        // loadingState is the inverse of select mode: false while selecting and true after leaving
        // it.
        viewModel.loadingState.update { isVisibile.not() }
        binding.select.text = if (isVisibile) getString(R.string.common_cancel) else getString(R.string.select)
        controller.setSelectMode(isVisibile)
    }

    /**
     * The adapter is detached and the recycled pool dropped before the view goes away.
     * loadingState is reset to true before the base class tears down.
     */
    override fun onDestroyView() {
        binding.rcvList.adapter = null
        binding.rcvList.recycledViewPool.clear()
        binding.rcvList.setRecycledViewPool(null)
        viewModel.loadingState.update { true }
        super.onDestroyView()
    }

    /**
     * Logs the tap with the template id, launches the editor for it, and then deletes the
     * template's cached thumbnail. A failure in that delete is only logged, since the editor has
     * already been started.
     */
    fun openTemplate(template: Template) {
        val bundle = bundleOf("template_id" to template.id)
        Firebase.analytics.logEvent("RECENT_PROJECT_CLICK_TEMPLATE", bundle)
        startActivity(
            LayerEditorActivity.createIntent(
                requireContext(),
                template
            )
        )
        try {
            cacheFile(template.cacheThumbnailName).deleteRecursively()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
