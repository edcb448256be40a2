/*
 * Hosts the remove-background editor screen, where the user erases or restores parts of a cutout
 * on the vSnapPad drawing view. The fragment inflates its view binding and wires buttons, tabs,
 * slider and brush changes to listener objects. It also restores saved undo and redo path stacks
 * into the pad and registers state collectors for the view's lifetime. Two view models share the
 * work: viewModel holds the tool UI state, the snapshot history and the saved stacks, while
 * editorViewModel loads the cutout and retries it. Undo and redo availability combines the pad's
 * own stacks with viewModel's history stacks.
 */
package ixvelio.app.valvotec.screen.removebg.editor

import actions.RetryAction
import analytics.AnalyticsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.FragmentBackCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.StoreOwnerProducer
import androidx.lifecycle.lifecycleScope
import app.valvotec.subscription.BaseActivity
import base.ViewModelLazyInitializer
import brush.BrushChangeHandler
import clicks.RetryClickListener
import common.DefaultActions
import cutout.CutoutLoadError
import cutout.CutoutViewModel
import databinding.FragmentRemoveBackgroundMainEditorBinding
import dialog.DialogAction
import editor.CutoutStateCollector
import editor.EditorAction
import editor.EditorClickListener
import editor.EditorEventCollector
import editor.EditorSnapshot
import editor.EditorUiStateCollector
import editor.ErrorStateCollector
import editor.EventCollector
import editor.LoadingStateCollector
import editor.MaskStateCollector
import editor.RemoveBackgroundEditorViewModel
import editor.SaveCutoutError
import editor.ToolStateCollector
import extensions.repeatOnViewLifecycle
import extensions.setOnSafeClickListener
import java.util.Stack
import kotlinx.coroutines.launch
import loadstate.FailedState
import loadstate.LoadState
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.addtext.SliderCallback
import ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment.SliderValueListener

class RemoveBackgroundMainEditorFragment : Fragment() {

    @JvmField
    var binding: FragmentRemoveBackgroundMainEditorBinding? = null
    /**
     * Created lazily on first access with no synchronization (NONE), so it must be touched from a
     * single thread.
     */
    val viewModel: RemoveBackgroundEditorViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, null, StoreOwnerProducer(26, this), null, null, 14)
    )
    val editorViewModel: CutoutViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, null, StoreOwnerProducer(25, this), null, null, 13)
    )

    /**
     * The layout is inflated with no parent, so its root must be a TextView or the cast throws.
     * The icon is drawn at the start side, before the title.
     */
    fun createTabView(iconRes: Int, title: String): TextView {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_layout, null, false)
            ?: throw NullPointerException("rootView")
        val textView = view as TextView
        textView.text = title
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        return textView
    }

    /**
     * The failure type decides the retry. A CutoutLoadError reloads through editorViewModel, and a
     * SaveCutoutError asks the pad for its mask again. Any other FailedState does nothing here.
     */
    fun onRetry(state: FailedState) {
        if (state is CutoutLoadError) {
            editorViewModel.retry()
        } else if (state is SaveCutoutError) {
            binding!!.vSnapPad.requestMask(EditorAction(this, 0))
        }
    }

    /**
     * The activity is finished only when neither the pad nor viewModel's history has anything to
     * undo. Otherwise a confirmation is shown, but only if the host is a BaseActivity. The cancel
     * event is logged in both cases.
     */
    fun handleBackPressed() {
        if (!binding!!.vSnapPad.canUndo() && viewModel.history.undoStack.isEmpty()) {
            activity?.finish()
        } else {
            val baseActivity = activity as? BaseActivity
            if (baseActivity != null) {
                val message = getString(R.string.popup_back_body)
                BaseActivity.showConfirmDialog(baseActivity, null, message, DialogAction(this, 1), DefaultActions.NO_OP, 411)
            }
        }
        val bundle = Bundle()
        AnalyticsProvider.get().logEvent("EDIT_CUTOUT_CLICK_CANCEL", bundle)
    }

    /**
     * The image, path and crop rect are reloaded first, then the pad's stacks are replaced, so the
     * strokes match the restored image.
     */
    fun restoreSnapshot(snapshot: EditorSnapshot) {
        editorViewModel.loadCutout(snapshot.image, snapshot.imagePath, snapshot.cropRect, false)
        binding!!.vSnapPad.setPathStacks(snapshot.undoStack, snapshot.redoStack)
    }

    fun onBackClicked() = handleBackPressed()

    fun restoreHistory(item: EditorSnapshot) = restoreSnapshot(item)

    /**
     * The preview square is sized width by width pixels. The pad's radius is then converted into
     * unscaled image units. For example, a width of 60 at engine scale 2 gives a radius of 60 / 2
     * / 2 = 15.
     */
    fun updateBrushSize(width: Int) {
        binding!!.brushSize.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.width = width
            this.height = width
        }
        val size = width.toFloat()
        val editorView = binding!!.vSnapPad
        editorView.brushSize = size
        val brushView = editorView.binding.brushView
        val scale = editorView.engine.scale
        brushView.brushRadius = size / scale / 2
        brushView.scale = scale
    }

    /**
     * Either source enables a button. For example, an empty pad with one history entry still
     * enables undo.
     */
    fun updateButtonStates() {
        binding!!.undo.isEnabled =
            binding!!.vSnapPad.canUndo() || !viewModel.history.undoStack.isEmpty()
        binding!!.redo.isEnabled =
            !binding!!.vSnapPad.binding.brushView.redoStack.isEmpty() ||
                !viewModel.history.redoStack.isEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentRemoveBackgroundMainEditorBinding
            .bind(inflater.inflate(R.layout.fragment_remove_background_main_editor, container, false))
        return binding?.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack callbacks.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, FragmentBackCallback(4, this))

        // back
        binding!!.back.setOnClickListener(EditorClickListener(this, 0))

        // save
        binding!!.save.setOnClickListener(EditorClickListener(this, 1))

        // refresh
        binding!!.btnRefresh.setOnClickListener(EditorClickListener(this, 2))

        // crop
        binding!!.btnCrop.setOnClickListener(EditorClickListener(this, 3))

        // preview
        binding!!.preview.setOnTouchListener(com.google.android.material.textfield.CompareTouchListener(this, 3))

        // undo
        binding!!.undo.setOnClickListener(EditorClickListener(this, 4))

        // redo
        binding!!.redo.setOnClickListener(EditorClickListener(this, 5))

        // The saved stacks bring strokes back after the view is recreated. When none are saved,
        // the pad gets empty stacks.
        val undoStack = viewModel.savedUndoStack ?: Stack()
        val redoStack = viewModel.savedRedoStack ?: Stack()
        binding!!.vSnapPad.setPathStacks(undoStack, redoStack)

        // This runs after the stacks are set, so the undo and redo buttons reflect the restored
        // strokes.
        updateButtonStates()

        binding!!.tabLayout.getTabAt(0)?.apply {
            val text = getString(R.string.common_erase)
            customView = createTabView(R.drawable.ic_eraser, text)
        }

        binding!!.tabLayout.getTabAt(1)?.apply {
            val text = getString(R.string.common_restore)
            customView = createTabView(R.drawable.ic_revert, text)
        }

        binding!!.tabLayout.addOnTabSelectedListener(ra.CutoutToolTabListener(this, 1))

        // The tab is picked by the tool's ordinal, so the tool order must match the tabs: 0 is
        // erase and 1 is restore.
        val currentTool = viewModel.uiState.value.tool
        binding!!.tabLayout.getTabAt(currentTool.ordinal)?.select()

        val slider = binding!!.slider
        slider.addOnChangeListener(SliderValueListener(this, 1))
        slider.addOnSliderTouchListener(SliderCallback(this, 2))

        // The brush preview square starts hidden.
        binding!!.brushSize.visibility = View.GONE

        binding!!.vSnapPad.setOnBrushChangeListener(BrushChangeHandler(this, 16))

        binding!!.vSnapPad.setMiniMapView(binding!!.minimap)

        // These collectors are registered only after every view above is wired, so they can update
        // controls that already have listeners.
        repeatOnViewLifecycle(EditorUiStateCollector(this, null))
        repeatOnViewLifecycle(EditorEventCollector(this, null))
        repeatOnViewLifecycle(MaskStateCollector(this, null))
        repeatOnViewLifecycle(ToolStateCollector(this, null))
        repeatOnViewLifecycle(LoadingStateCollector(this, null))

        // The cutout view starts as the selected one of the two image toggles.
        binding!!.cutoutImage.isSelected = true
        binding!!.originalImage.setOnSafeClickListener(EditorAction(this, 1))
        binding!!.cutoutImage.setOnSafeClickListener(EditorAction(this, 2))
        repeatOnViewLifecycle(CutoutStateCollector(this, null))
        repeatOnViewLifecycle(ErrorStateCollector(this, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This collector runs in lifecycleScope, so it lives for the whole fragment lifetime,
        // across view recreations.
        lifecycleScope.launch(block = EventCollector(this, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops view references once the view is gone. The next onCreateView installs a fresh
        // binding.
        binding = null
    }

    companion object {

        // Shows the retry controls and blocks the editor while loading has failed.
        @JvmStatic
        fun renderLoadState(fragment: RemoveBackgroundMainEditorFragment, state: LoadState) {
            // On failure, the block view and retry button are shown whether or not the host can
            // show the message. The retry listener is replaced each time, so it carries the latest
            // state. Any other state hides both again.
            if (state is FailedState) {
                val baseActivity = fragment.activity as? BaseActivity
                if (baseActivity != null) {
                    baseActivity.showErrorMessage(state, null, RetryAction(18, fragment, state))
                }
                fragment.binding!!.blockView.visibility = View.VISIBLE
                val retryButton = fragment.binding!!.btnRetry
                retryButton.visibility = View.VISIBLE
                retryButton.setOnClickListener(RetryClickListener(8, fragment, state))
            } else {
                fragment.binding!!.btnRetry.visibility = View.GONE
                fragment.binding!!.blockView.visibility = View.GONE
            }
        }
    }
}
