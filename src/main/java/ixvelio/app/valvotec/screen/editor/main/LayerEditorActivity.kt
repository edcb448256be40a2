/*
 * Runs a layer-based template editor. It shows a preview of stacked layer views, a main menu that
 * lists those layers, and separate menus and sub-menus for background, image and text layers.
 * Changes go through insertLayer, updateLayerView, updateLayerProperties and deleteLayer. Each of
 * these updates the preview views and the menu's layer list together, can push an undo entry onto
 * viewModel.history, and can launch a per-layer update coroutine. Loading, saving, resizing and
 * inserting are handed to coroutine and callback objects that receive this activity. aspectRatio
 * must be set before any transform is scaled or a layer is built from a concept; onCreate sets it
 * from the intent's template.
 */
package ixvelio.app.valvotec.screen.editor.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.TextDialogResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import backpress.BackPressHelper
import app.valvotec.subscription.BaseActivity
import base.ViewModelInitializer
import coil.load
import com.android.billingclient.api.AppUtils
import com.facebook.appevents.LayerItems
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import editor.ApplyLayerUpdateCoroutine
import app.editor.actions.ApplyBackgroundTemplateTask
import app.editor.actions.BackgroundImageCoroutine
import app.editor.actions.ConceptLayerSuspend
import app.editor.actions.EditorClickListener
import app.editor.actions.EditorDeferredAction
import app.editor.actions.EditorMenuClickListener
import editor.FragmentResultCallback
import editor.ImageGraphicShapeCoroutine
import app.editor.actions.LayerAdjustmentListener
import app.editor.actions.LayerMenuClickHandler
import app.editor.actions.LoadEditorCoroutine
import app.editor.actions.LoadTemplateCoroutine
import editor.RefreshTemplateCoroutine
import app.editor.actions.ReplaceGraphicItemTask
import app.editor.actions.ResizeLayersCoroutine
import app.editor.actions.ResizeResultCallback
import editor.ResultCallback
import editor.RunSaveCoroutine
import app.editor.actions.TemplateEditorViewModel
import app.editor.actions.TextColorChangeHandler
import app.editor.actions.UnknownErrorPopupConfig
import errorstate.ErrorState
import errorstate.NetworkError as NetworkErrorPopupConfig
import helpers.cacheFile
import extensions.clickBackEvent
import outline.isDisabled as isEmptyOutline
import extensions.onClick as setOnSingleClickListener
import extensions.setTransparentStatusBar
import fileutil.fileExists
import inject.DependencyInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import history.LayerAction
import layercopy.copyWith
import app.layer.render.ImageItemView
import app.layer.render.TextItemView
import layerview.LayerItemView
import listener.TransformCallback
import menuitem.EditorMenuItem
import shadow.isDefault as isEmptyShadow
import editor.insertlayer.InsertLayerBottomSheet
import editor.insertlayer.ReplaceBackgroundBottomSheet
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.common.TextItemFactory
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import ixvelio.app.valvotec.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.valvotec.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.valvotec.screen.editor.resize.ResizeActivity
import ixvelio.app.valvotec.screen.picker.MediaPermissionHelper
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import undoredo.undoRedoStateOf
import viewbinding.ActivityLayerEditorBinding

/**
 * Reads its template from the intent extra "data", which createIntent puts there.
 */
class LayerEditorActivity : BaseActivity() {

    /**
     * Created on first access with no locking, so it must only be touched from the main thread;
     * createViewModel returns this same instance.
     */
    override val viewModel: TemplateEditorViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 4))
    private val backPressHelper = BackPressHelper
    /**
     * Inflated on first access; onCreate triggers that through setContentView(binding.root) before
     * any view or listener is used.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLayerEditorBinding.inflate(layoutInflater) }

    /**
     * Activity-result launchers are registered while the activity is being constructed, because
     * the Activity Result API rejects registration once the activity has reached STARTED.
     */
    private val premiumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 0)
    )

    private val fileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 1)
    )

    /**
     * Results of this launcher are handled by ResizeResultCallback, which receives this activity.
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResizeResultCallback(this)
    )

    val imagePicker = MediaPermissionHelper(this)

    private val dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 3))

    /**
     * Unparcels the extra on every read, and the !! throws a NullPointerException if the activity
     * was started without a "data" extra.
     */
    private val template: Template
        get() = intent.getParcelableExtra<Template>("data")!!

    val layerController: EditorMainMenuEpoxyController
        get() = binding.menuMain.layerItemController

    /**
     * The menu's ordered layer list; bringLayersToFront derives the preview's stacking order from
     * this order.
     */
    val layerItems: List<EditorMenuItem>
        get() = binding.menuMain.layerItemController.items

    val preview: EditorPreviewView
        get() = binding.layerPreview

    /**
     * showImageSelector sets this to the id of the layer being replaced, or to null when a new
     * layer is to be inserted. onShapeSelected reads it to decide between replacing and adding.
     */
    var pendingLayerId: Int? = null
    /**
     * Reading this before setAspectRatio runs throws UninitializedPropertyAccessException, so
     * scaleTransformInfo and createLayerFromConcept depend on onCreate having run.
     */
    lateinit var aspectRatio: AspectRatio private set
    /**
     * runSave cancels the previous job before starting a new one, so only the newest save started
     * through runSave keeps running.
     */
    private var saveJob: Job? = null
    private var saveCallback: (() -> Unit)? = null

    companion object {
        /** Opens the editor on [template]. */
        fun createIntent(context: Context, template: Template): Intent =
            Intent(context, LayerEditorActivity::class.java).putExtra("data", template)

        /** Shows the loaded editor with its main menu. */
        @JvmStatic
        fun showMainMenu(activity: LayerEditorActivity) {
            // The order matters: first the thumbnail is hidden and the toolbar and menu layout are
            // shown, then the menus are reset so that only the main menu is visible.
            activity.showEditorLayout()
            activity.resetToMainMenu()
        }
    }

    override fun createViewModel(): TemplateEditorViewModel = viewModel

    /**
     * Collects uiState while the lifecycle is at least CREATED, and passes each emitted value to
     * an EditorClickListener bound to this activity.
     */
    override fun observeState() {
        super.observeState()
        AppUtils.collectInLifecycle(viewModel.uiState.asStateFlow(), this, Lifecycle.State.CREATED, EditorClickListener(this, 0))
    }

    /**
     * An unknown error reloads the template, a network error closes the editor, and any other
     * error falls through to the base class handling.
     */
    override fun onErrorState(errorState: ErrorState) {
        if (errorState is UnknownErrorPopupConfig) {
            refreshTemplate()
        } else if (errorState is NetworkErrorPopupConfig) {
            finish()
        } else {
            super.onErrorState(errorState)
        }
    }

    /**
     * Handles back in this order: if a menu other than the main one is open, return to the main
     * menu and stop; otherwise finish at once when templateChanged is true; otherwise save first
     * and let the deferred action run when the save completes.
     */
    override fun onBackPressed() {
        backPressHelper.clickBackEvent().log()
        if (!binding.menuMain.isVisible) {
            resetToMainMenu()
            return
        }
        if (viewModel.templateChanged) {
            finish()
            return
        }
        runSave(EditorDeferredAction(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTransparentStatusBar(R.color.ink100)
        // The view model gets the template id before either load coroutine below is launched.
        viewModel.templateId = template.id
        // Must run before loading, because the load path builds layers and scales transforms from
        // aspectRatio.
        setAspectRatio(template.aspectRatio)
        val currentTemplate = template
        // The editor opens directly when every concept is a text or an image already available locally
        val isLoadEditor = if (currentTemplate.background?.image == null) {
            // Example: with no background image and two concepts (a text and an image whose
            // originPath file exists), both are kept and 2 == 2, so the editor loads directly. If
            // the image file is missing, only 1 of 2 is kept and the template path is taken. A
            // concept with neither text nor image also fails the filter, because exists is then
            // null.
            if (currentTemplate.concepts.isNotEmpty()) {
                currentTemplate.concepts
                    .filter { concept ->
                        if (concept.text == null) {
                            val exists = concept.image?.originPath?.let { fileExists(it) }
                            exists == true
                        } else {
                            true
                        }
                    }
                    .size == currentTemplate.concepts.size
            } else {
                true
            }
        } else {
            false
        }
        // The direct path builds the editor from local data. The other path first shows a
        // thumbnail placeholder and then loads the template through LoadTemplateCoroutine.
        if (isLoadEditor) {
            lifecycleScope.launch { LoadEditorCoroutine(template, this@LayerEditorActivity).run(this) }
        } else {
            val thumbnailTemplate = template
            val optimizeThumbnailUrl = thumbnailTemplate.optimizeThumbnailUrl
            // Prefers the remote optimized thumbnail and falls back to the cached thumbnail file
            // named by the template.
            if (optimizeThumbnailUrl != null) {
                binding.layerPreviewThumbnail.load(optimizeThumbnailUrl)
            } else {
                binding.layerPreviewThumbnail.load(cacheFile(thumbnailTemplate.cacheThumbnailName))
            }
            lifecycleScope.launch { LoadTemplateCoroutine(template, this@LayerEditorActivity).run(this) }
        }

        binding.back.setOnSingleClickListener(EditorClickListener(this, 3))
        binding.save.setOnSingleClickListener(EditorClickListener(this, 9))
        // Both buttons start disabled; they are enabled only by updateUndoRedoButtons once the
        // history stacks have entries.
        binding.redo.isEnabled = false
        binding.undo.isEnabled = false
        binding.undo.setOnSingleClickListener(EditorClickListener(this, 13))
        binding.redo.setOnSingleClickListener(EditorClickListener(this, 14))
        preview.setOnSingTapListener(LayerMenuClickHandler(this, 6))
        preview.setOnDoubleTapListener(EditorClickListener(this, 8))
        preview.setOnTransformListener(TransformCallback(this, 3))
        val menuLayout = binding.menuLayout
        // Resets the menu layout to its default height; setHeightToMiddle changes it later when a
        // bottom sheet opens.
        menuLayout.updateLayoutParams {
            height = menuLayout.defaultMenuHeight
        }
        binding.previewOverlay.setOnClickListener(EditorMenuClickListener(this, 0))

        // Each key is routed to a FragmentResultCallback bound to this activity's lifecycle.
        // Results for a key are delivered only to the listener registered for that key.
        supportFragmentManager.setFragmentResultListener("SimpleDownloadImageFragment", this, FragmentResultCallback(this, 2))
        supportFragmentManager.setFragmentResultListener("InsertNewLayerBottomSheetFragment", this, FragmentResultCallback(this, 0))
        supportFragmentManager.setFragmentResultListener("BACKGROUND_REQUEST_KEY", this, FragmentResultCallback(this, 1))

        preview.setDeleteCallback(EditorClickListener(this, 4))
        preview.setEditCallback(EditorClickListener(this, 5))
        preview.setMoreCallback(LayerMenuClickHandler(this, 3))

        layerController.setCallbacks(LayerMenuClickHandler(this, 4))
        binding.menuMain.setDraggingListener(EditorDeferredAction(this, 6))
        binding.menuMain.setSwipeLeftListener(EditorClickListener(this, 6))
        binding.menuMain.setInsertCallback(EditorDeferredAction(this, 7))
        binding.menuMain.setResizeCallback(EditorDeferredAction(this, 8))
        binding.menuMain.setAddTextCallback(EditorDeferredAction(this, 9))
        binding.menuBackground.setDoneClickListener(EditorMenuClickListener(this, 3))
        binding.menuBackground.replaceColorCallback = EditorClickListener(this, 2)
        binding.menuBackground.callback = LayerMenuClickHandler(this, 0)
        binding.menuImage.setDoneClickListener(EditorMenuClickListener(this, 1))
        binding.menuImage.callback = LayerMenuClickHandler(this, 1)
        binding.menuImage.colorCallback = LayerMenuClickHandler(this, 2)
        binding.menuText.setDoneClickListener(EditorMenuClickListener(this, 2))
        binding.menuText.colorCallback = TextColorChangeHandler(this)
        binding.menuText.callback = LayerMenuClickHandler(this, 8)
        binding.subMenuShadow.callback = LayerMenuClickHandler(this, 7)
        binding.subMenuShadow.setDoneClickListener(EditorClickListener(this, 10))
        binding.subMenuOutline.callback = LayerMenuClickHandler(this, 5)
        binding.subMenuOutline.setDoneClickListener(EditorClickListener(this, 7))
        binding.subMenuAdjust.adjustListener = LayerAdjustmentListener(this)
        binding.subMenuAdjust.setDoneClickListener(EditorClickListener(this, 1))
        binding.subMenuTransform.callback = EditorClickListener(this, 11)
        binding.subMenuTransform.setDoneClickListener(EditorClickListener(this, 12))
        AppUtils.backPressReadyEvent(backPressHelper).log()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.templateChanged
    }

    /**
     * When templateChanged is false, leaving the screen triggers a save with an empty completion
     * action. Any save already running is cancelled by runSave.
     */
    override fun onStop() {
        super.onStop()
        if (!viewModel.templateChanged) {
            runSave {}
        }
    }

    /**
     * Relaunches the template load in lifecycleScope; onErrorState uses it to recover from unknown
     * errors.
     */
    fun refreshTemplate() {
        lifecycleScope.launch(block = RefreshTemplateCoroutine(this, null))
    }

    /**
     * Clears the photo highlight on the preview, then leaves only the main menu visible with every
     * sub-menu hidden.
     */
    fun resetToMainMenu() {
        preview.hidePhotoForLayer()
        updateMenuVisibility(isMainMenu = true)
    }

    fun onDoneClicked() {
        Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_DONE", Bundle())
        resetToMainMenu()
    }

    fun showEditorLayout() {
        binding.layerPreviewThumbnail.isVisible = false
        binding.menuLayout.isVisible = true
        binding.toolbar.isVisible = true
    }

    /**
     * First hides all four sub-menus by calling showSubMenu with its defaults. Then each of the
     * four menus is made visible exactly when its flag is true; with no arguments, every menu ends
     * up hidden.
     */
    fun updateMenuVisibility(
        isMainMenu: Boolean = false,
        isImageMenu: Boolean = false,
        isBgMenu: Boolean = false,
        isTextMenu: Boolean = false
    ) {
        showSubMenu()
        if (binding.menuImage.isVisible && !isImageMenu) {
            binding.menuImage.isVisible = false
        }
        if (binding.menuBackground.isVisible && !isBgMenu) {
            binding.menuBackground.isVisible = false
        }
        if (binding.menuText.isVisible && !isTextMenu) {
            binding.menuText.isVisible = false
        }
        binding.menuMain.isVisible = isMainMenu
        binding.menuImage.isVisible = isImageMenu
        binding.menuText.isVisible = isTextMenu
        binding.menuBackground.isVisible = isBgMenu
    }

    /**
     * Raises the menu layout to middle height while the bottom sheet is open; the deferred action
     * runs when the sheet is dismissed.
     */
    fun showReplaceDialog() {
        Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_REPLACE", Bundle())
        binding.menuLayout.setHeightToMiddle {}
        ReplaceBackgroundBottomSheet().apply {
            onDismissCallback = EditorDeferredAction(this@LayerEditorActivity, 1)
        }.show(supportFragmentManager, null)
    }

    /**
     * A null item means a new layer is being inserted: pendingLayerId becomes null and the sheet
     * receives KEY_NEW_LAYER = true. A non-null item marks that layer as the one to replace.
     */
    fun showImageSelector(item: EditorMenuImageItem?) {
        pendingLayerId = item?.layerId
        binding.menuLayout.setHeightToMiddle {}
        val isNewLayer = item == null
        InsertLayerBottomSheet().apply {
            arguments = bundleOf("KEY_NEW_LAYER" to isNewLayer)
            onDismissCallback = EditorDeferredAction(this@LayerEditorActivity, 2)
        }.show(supportFragmentManager, null)
    }

    /**
     * With the defaults, the item is appended (index null), recorded in history, saved, and the
     * restack step in insertLayer is skipped because it needs a non-null index.
     */
    fun insertLayerWithDefaults(
        convertedItem: EditorMenuItem,
        pushHistory: Boolean = true,
        applySave: Boolean = true,
        index: Int? = null,
        bringLayerToFront: Boolean = true
    ) {
        insertLayer(
            item = convertedItem,
            pushHistory = pushHistory,
            applySave = applySave,
            index = index,
            bringLayerToFront = bringLayerToFront
        )
    }

    /**
     * Adds the view to the preview and the item to the menu at index. Restacking runs only when
     * index is non-null, non-zero and bringLayerToFront is true. The history entry is always
     * recorded with index 0, whatever index was passed. When applySave is true, the update runs
     * with animation.
     */
    fun insertLayer(
        item: EditorMenuItem,
        pushHistory: Boolean,
        applySave: Boolean,
        index: Int?,
        bringLayerToFront: Boolean
    ) {
        preview.addLayerView(item)
        binding.menuMain.addLayer(item, index)
        if (index != null && index != 0 && bringLayerToFront) {
            bringLayersToFront()
        }
        if (pushHistory) {
            pushUndoState(undoRedoStateOf(item, LayerAction.ADD, index = 0))
        }
        if (applySave) {
            applyLayerUpdate(item.layerId, animated = true)
        }
    }

    /**
     * Does nothing unless the lifecycle is at least STARTED; the result returns through
     * premiumLauncher's ResultCallback.
     */
    fun openPremiumPlan(source: String) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        Intent(this, PremiumPlanActivity::class.java).apply {
            putExtra("source", source)
        }.apply(premiumLauncher::launch)
    }

    /**
     * Registering a listener for "AddTextDialogFragment" replaces any listener already set for
     * that key. The result is therefore handled with the item passed to the latest call.
     */
    fun openAddTextDialog(item: EditorMenuTextItem? = null, isEdit: Boolean = false) {
        val textItem = item?.textItem
        val dialog = AddTextDialogFragment()
        dialog.isEdit = isEdit
        if (textItem != null) {
            dialog.textItem = textItem
        }
        supportFragmentManager.setFragmentResultListener("AddTextDialogFragment", this, TextDialogResultListener(25, item, this))
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Each button is enabled exactly when its stack in viewModel.history is non-empty.
     */
    fun updateUndoRedoButtons() {
        binding.undo.isEnabled = viewModel.history.undoStates.isNotEmpty()
        binding.redo.isEnabled = viewModel.history.redoStates.isNotEmpty()
    }

    /**
     * When history is wanted, the current transform and list index are captured before removal, so
     * the undo entry can restore the layer where it was. If the preview has no transform for the
     * layer, the method returns without deleting anything.
     */
    fun deleteLayer(item: EditorMenuItem, pushHistory: Boolean) {
        if (pushHistory) {
            val layerInfo = layerTransformOf(item.layerId) ?: return
            val removedIndex = layerController.indexOf(item)
            pushUndoState(
                undoRedoStateOf(item.copyWith(transformInfo = layerInfo), LayerAction.REMOVE, index = removedIndex)
            )
        }
        layerController.removeLayer(item)
        val view = preview
        val layerId = item.layerId
        val layerContainerView = view.layerContainerView
        // Removes the first child whose view id equals the layer id; if no child matches, the
        // preview is left unchanged.
        layerContainerView.children.firstOrNull { it.id == layerId }?.let { layerContainerView.removeView(it) }
        view.refreshSelection()
        resetToMainMenu()
    }

    /**
     * A new action invalidates everything that could be redone, so the redo stack is cleared on
     * every push.
     */
    fun pushUndoState(state: UndoRedoLayerState) {
        val undoStack = viewModel.history
        undoStack.undoStates.add(state)
        undoStack.redoStates.clear()
        updateUndoRedoButtons()
    }

    /**
     * Each view is moved to the top in reverse list order, so the first list item ends up topmost.
     * Example: for layerItems [A, B, C], C, then B, then A are brought forward, giving the stack
     * C, B, A with A on top. Ids that have no view are skipped.
     */
    fun bringLayersToFront() {
        val view = preview
        val layerIds = layerItems.reversed().map { it.layerId }
        val layerContainerView = view.layerContainerView
        for (layerId in layerIds) {
            layerContainerView.findViewById<View>(layerId)?.bringToFront()
        }
    }

    /**
     * History is pushed by default only when an original item is given to compare against.
     */
    fun updateLayerWithDefaults(
        originItem: EditorMenuItem? = null,
        newItem: EditorMenuItem,
        pushHistory: Boolean = originItem != null,
        applySave: Boolean = true
    ) {
        updateLayerView(originItem, newItem, pushHistory, applySave)
    }

    /**
     * The view is found by the new item's kind: the background goes to backgroundView, and image
     * and text layers are looked up by layerId. Then the menu row is refreshed. An UPDATE entry is
     * pushed only when history is requested, an original exists and it is not equal to the new
     * item.
     */
    fun updateLayerView(
        originItem: EditorMenuItem?,
        newItem: EditorMenuItem,
        pushHistory: Boolean,
        applySave: Boolean
    ) {
        val layerContainerView = preview.layerContainerView
        when (newItem) {
            is EditorMenuBackgroundItem -> {
                layerContainerView.backgroundView.setData(newItem)
            }
            is EditorMenuImageItem -> {
                (layerContainerView.findViewById<View>(newItem.layerId) as? ImageItemView)?.setData(newItem)
            }
            is EditorMenuTextItem -> {
                layerContainerView.findViewById<TextItemView>(newItem.layerId).also { it.setData(newItem) }
            }
        }
        binding.menuMain.layerItemController.refreshLayer(newItem)
        if (pushHistory && originItem != null && originItem != newItem) {
            pushUndoState(undoRedoStateOf(newItem, LayerAction.UPDATE, originItem))
        }
        if (applySave) {
            applyLayerUpdate(newItem.layerId, animated = true)
        }
    }

    /**
     * Runs the per-layer update in lifecycleScope, so it is cancelled when the activity is
     * destroyed.
     */
    fun applyLayerUpdate(layerId: Int, animated: Boolean) {
        lifecycleScope.launch(block = ApplyLayerUpdateCoroutine(animated, this, layerId, null))
    }

    /**
     * A null argument means that property is left unchanged. The method returns early when the
     * layer is not found or when copyWith returns null. Only the properties that were passed are
     * pushed to the matching view. Example: locked = true disables the layer's view, sets the
     * preview's locked state and reselects that view.
     */
    fun updateLayerProperties(
        layerId: Int,
        locked: Boolean? = null,
        visible: Boolean? = null,
        shadow: LayerShadow? = null,
        outline: LayerOutline? = null,
        transformInfo: LayerTransformInfo? = null,
        filters: List<*>? = null,
        action: LayerAction? = null
    ) {
        val originItem = findLayerById(layerId) ?: return
        val updatedItem = originItem.copyWith(locked, visible, shadow, outline, transformInfo, filters) ?: return
        binding.menuMain.layerItemController.refreshLayer(updatedItem)
        if (locked != null) {
            val view = preview
            view.layerContainerView.findViewById<View>(layerId)?.isEnabled = !locked
            view.setLockedState(locked)
            view.layerContainerView.findViewById<View>(layerId)?.let { view.selectLayerView(it) }
        }
        if (visible != null) {
            preview.layerContainerView.findViewById<View>(layerId)?.isVisible = visible
        }
        if (shadow != null) {
            (preview.layerContainerView.findViewById<View>(layerId) as? LayerItemView)?.setShadow(shadow)
        }
        if (outline != null) {
            (preview.layerContainerView.findViewById<View>(layerId) as? LayerItemView)?.setOutline(outline)
        }
        if (transformInfo != null) {
            preview.updateTransform(layerId, transformInfo)
        }
        if (filters != null) {
            (preview.layerContainerView.findViewById<View>(layerId) as? LayerItemView)?.setFilter(filters)
        }
        // Undo history is recorded only when an action is given and the item changed, pairing the updated item with the
        // item as it was before.
        if (action != null && updatedItem != originItem) {
            pushUndoState(undoRedoStateOf(updatedItem, action, originItem))
        }
    }

    /**
     * Handles the picked image in a coroutine that receives this activity and the uri.
     */
    fun onImagePicked(uri: Uri) {
        lifecycleScope.launch { BackgroundImageCoroutine(this@LayerEditorActivity, uri).run() }
    }

    /**
     * The tapped layer is highlighted before the editor opens. A text layer opens the text dialog,
     * an image layer opens the selector (which records pendingLayerId), and the background opens
     * the replace sheet.
     */
    fun onLayerTapped(view: View) {
        val layerId = view.id
        preview.hidePhotoForLayer()
        preview.selectPhotoForLayerId(layerId)
        val layer = findLayerById(view.id) ?: return
        if (layer is EditorMenuTextItem) {
            openAddTextDialog(layer)
        } else if (layer is EditorMenuImageItem) {
            Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_REPLACE", Bundle())
            showImageSelector(layer)
        } else if (layer is EditorMenuBackgroundItem) {
            showReplaceDialog()
        }
    }

    /**
     * The background item is checked first, then the layer list; null means the id matches
     * neither. The returned copy carries the preview's current, rescaled transform, or a null
     * transform when the preview has none.
     */
    fun findLayerById(layerId: Int): EditorMenuItem? {
        val item = if (layerController.backgroundItem.layerId != layerId) {
            layerItems.firstOrNull { it.layerId == layerId } ?: return null
        } else {
            layerController.backgroundItem
        }
        return item.copyWith(transformInfo = layerTransformOf(item.layerId))
    }

    /**
     * The item's current isLocked value is both logged ("ON" when true) and applied as the layer's
     * locked state, with a LOCK_UNLOCK history entry.
     */
    fun onLockToggled(item: EditorMenuItem) {
        val isLocked = item.isLocked
        val bundle = bundleOf("layer_lock_status" to if (isLocked) "ON" else "OFF")
        Firebase.analytics.logEvent("TEMPLATE_EDITOR_CLICK_LOCK_LAYER", bundle)
        updateLayerProperties(
            layerId = item.layerId,
            locked = item.isLocked,
            action = LayerAction.LOCK_UNLOCK
        )
    }

    /**
     * The item's current isShow value is logged and applied as the layer's visibility, with a
     * VISIBILITY history entry.
     */
    fun onVisibilityToggled(item: EditorMenuItem) {
        val isShow = item.isShow
        val bundle = bundleOf("layer_hide_status" to if (isShow) "ON" else "OFF")
        Firebase.analytics.logEvent("TEMPLATE_EDITOR_CLICK_HIDE_LAYER", bundle)
        updateLayerProperties(
            layerId = item.layerId,
            visible = item.isShow,
            action = LayerAction.VISIBILITY
        )
    }

    fun showAdjustMenu(item: EditorMenuItem) {
        Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_ADJUST", Bundle())
        binding.subMenuAdjust.setItem(item)
        showSubMenu(isAdjustMenu = true)
    }

    /**
     * Dispatches on the id of the clicked view; ids not listed here are ignored.
     */
    fun onLayerMenuAction(view: View, item: EditorMenuItem) {
        when (view.id) {
            R.id.btn_outline -> {
                Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_OUTLINE", Bundle())
                binding.subMenuOutline.reset()
                binding.subMenuOutline.setItem(item)
                showSubMenu(isOutlineMenu = true)
            }
            R.id.btn_reset -> {
                Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_RESET", Bundle())
                // Reset is skipped when the shadow and outline are already default and the layer
                // is unlocked.
                if (item.shadow.isEmptyShadow() && item.outline.isEmptyOutline() && !item.isLocked) {
                    return
                }
                val originItem = findLayerById(item.layerId) ?: return
                val withDefaults = originItem.copyWith(
                    locked = false,
                    visible = true,
                    shadow = LayerShadow.None,
                    outline = LayerOutline.None
                ) ?: return
                // Uses updateLayerView so that the reset is recorded as one UPDATE entry pairing
                // the old and new item.
                updateLayerView(originItem, withDefaults, pushHistory = true, applySave = true)
            }
            R.id.btn_shadow -> {
                Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_SHADOW", Bundle())
                binding.subMenuShadow.reset()
                binding.subMenuShadow.setItem(item)
                showSubMenu(isShadowMenu = true)
            }
            R.id.ic_eye -> {
                onVisibilityToggled(item)
            }
            R.id.ll_lock_btn_unlock, R.id.option_lock -> {
                onLockToggled(item)
            }
            R.id.option_delete, R.id.option_sample_delete -> {
                Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_DELETE", Bundle())
                deleteLayer(item, true)
            }
            R.id.option_duplicate -> {
                Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_DUPLICATE", Bundle())
                duplicateLayer(item)
            }
            R.id.option_transform -> {
                Firebase.analytics.logEvent("LAYER_EDITOR_CLICK_TRANSFORM", Bundle())
                val transformInfo = layerTransformOf(item.layerId) ?: return
                // Scrolls the transform panel back to the top before it shows the new item.
                binding.subMenuTransform.binding.scrollView.scrollTo(0, 0)
                binding.subMenuTransform.setItem(item.copyWith(transformInfo = transformInfo))
                showSubMenu(isTransformMenu = true)
            }
            else -> Unit
        }
    }

    /**
     * Duplicates only image and text layers; any other kind returns without change. The copy gets
     * a new view id and its center is shifted by 0.05 on each axis (for example 0.4 becomes 0.45).
     * It is appended with history and save.
     */
    fun duplicateLayer(item: EditorMenuItem) {
        val layer = layerTransformOf(item.layerId) ?: return
        val transformInfo = layer.copy(centerX = layer.centerX + 0.05f, centerY = layer.centerY + 0.05f)
        val copy = when (item) {
            is EditorMenuImageItem -> item.copy(
                uri = item.uri,
                title = item.title,
                layerId = View.generateViewId(),
                transformInfo = transformInfo
            )
            is EditorMenuTextItem -> item.copy(
                layerId = View.generateViewId(),
                textItem = item.textItem,
                transformInfo = transformInfo
            )
            else -> return
        }
        insertLayerWithDefaults(copy, pushHistory = true, applySave = true)
    }

    /**
     * Each sub-menu is visible exactly when its flag is true; calling with no arguments hides all
     * four.
     */
    fun showSubMenu(
        isShadowMenu: Boolean = false,
        isOutlineMenu: Boolean = false,
        isTransformMenu: Boolean = false,
        isAdjustMenu: Boolean = false
    ) {
        binding.subMenuShadow.isVisible = isShadowMenu
        binding.subMenuOutline.isVisible = isOutlineMenu
        binding.subMenuTransform.isVisible = isTransformMenu
        binding.subMenuAdjust.isVisible = isAdjustMenu
    }

    /**
     * Returns null when the preview has no transform for the layer; otherwise it returns the
     * transform rescaled to the template's width.
     */
    fun layerTransformOf(layerId: Int): LayerTransformInfo? {
        val originInfo = preview.getLayerTransformInfo(layerId) ?: return null
        return scaleTransformInfo(originInfo)
    }

    // Rescales the image width from the preview's width to the template's aspect width
    fun scaleTransformInfo(info: LayerTransformInfo): LayerTransformInfo {
        // Example: imageWidth 540 measured against a preview aspectWidth of 1080, with
        // aspectRatio.width 1920, gives 540 / 1080 * 1920 = 960. The result then carries
        // aspectWidth 1920. toInt truncates toward zero.
        val imageWidth = (info.imageWidth.toFloat() / info.aspectWidth * aspectRatio.width).toInt()
        return info.copy(imageWidth = imageWidth, aspectWidth = aspectRatio.width)
    }

    /**
     * An image concept takes priority over text, and a concept with neither gives null. Each call
     * draws a fresh view id.
     */
    fun createLayerFromConcept(concept: Concept): EditorMenuItem? {
        val aspectRatio = aspectRatio
        var layerItem: EditorMenuItem? = null
        val layerId = View.generateViewId()
        if (concept.image != null) {
            layerItem = LayerItems.fromConcept(concept, aspectRatio, layerId)
        } else if (concept.text != null) {
            // The text is read into a local value so that the null check holds for the uses that
            // follow.
            val editorText = concept.text
            if (editorText != null) {
                val textItem = TextItemFactory.fromText(editorText)
                val position = concept.position
                // Built from the concept's position (rotation, both scales, center) and the text
                // width, measured against the template's aspect width.
                val transformInfo = LayerTransformInfo(
                    position.rotation360,
                    position.sclX,
                    position.sclY,
                    position.center.x,
                    position.center.y,
                    editorText.width.toInt(),
                    aspectRatio.width
                )
                // A null isLocked counts as unlocked, and a null isShow counts as shown.
                val locked = concept.isLocked == true
                val outline = AppUtils.outlineOf(concept)
                val shadow = AppUtils.shadowOf(concept)
                val filters = AppUtils.adjustsOf(concept)
                layerItem = EditorMenuTextItem(
                    layerId,
                    textItem,
                    transformInfo,
                    locked,
                    isShow = concept.isShow != false,
                    shadow = shadow,
                    outline = outline,
                    filters = filters
                )
            }
        }
        return layerItem
    }

    /**
     * Stores the ratio and constrains the preview to it. Example: a 1080 by 1920 ratio gives the
     * dimension ratio "1080:1920".
     */
    fun setAspectRatio(aspectRatio: AspectRatio) {
        this.aspectRatio = aspectRatio
        val previewLayout = binding.layerPreviewLayout
        previewLayout.setAspectRatio(aspectRatio)
        previewLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "${aspectRatio.width}:${aspectRatio.height}"
        }
    }

    /**
     * Copies the menu's background item with the preview's background transform, rescaled to the
     * template's width.
     */
    fun createBackgroundItem(): EditorMenuBackgroundItem {
        return layerController.backgroundItem.copy(
            transformInfo = scaleTransformInfo(preview.backgroundTransformInfo)
        )
    }

    /**
     * The previous save is cancelled before the new one starts. The action is passed to
     * RunSaveCoroutine to run on completion.
     */
    fun runSave(action: () -> Unit) {
        saveJob?.cancel()
        saveJob = lifecycleScope.launch(block = RunSaveCoroutine(this, action, null))
    }

    /**
     * Returns to the main menu first; a null result stops there, and a non-null one resizes the
     * layers in a coroutine.
     */
    fun onResizeResult(resizeResult: ResizeActivity.ResizeResult?) {
        resetToMainMenu()
        lifecycleScope.launch { resizeResult?.let { ResizeLayersCoroutine(this@LayerEditorActivity, it).run() } }
    }

    /**
     * With a pending layer id, the shape replaces that layer, and the method returns if the layer
     * is missing or not an image. Without one, the shape is added as a new layer.
     */
    fun onShapeSelected(graphicShape: ImageGraphicShape) {
        val layerId = pendingLayerId
        if (layerId != null) {
            val imageItem = findLayerById(layerId) as? EditorMenuImageItem ?: return
            lifecycleScope.launch { ReplaceGraphicItemTask(graphicShape, this@LayerEditorActivity, imageItem).run() }
        } else {
            lifecycleScope.launch(block = ImageGraphicShapeCoroutine(graphicShape, this, null))
        }
    }

    /** Applies the template's background (the template is loaded from the server). */
    suspend fun applyTemplate(template: Template) {
        ApplyBackgroundTemplateTask(template, this).run()
    }

    /** Adds a layer for each concept, in the concepts' order, recording placements in [placements]. */
    suspend fun addConceptLayers(concepts: List<Concept>, placements: MutableList<Any>) {
        // The block is cast to a suspending scope lambda and run inside coroutineScope.
        // coroutineScope returns only after every coroutine the block launches has finished.
        @Suppress("UNCHECKED_CAST")
        val block = ConceptLayerSuspend(concepts, this, placements, null) as suspend CoroutineScope.() -> Unit
        coroutineScope { block() }
    }

    /** Restacks the layer views in the order of the layer list. */
    fun requestUserInterfaceUpdate() {
        bringLayersToFront()
    }

    fun onLayerItemClick(view: View) {
        onLayerTapped(view)
    }

    /** Opens the text dialog: editing [item], or adding a new text when there is none. */
    fun openTextMenu(item: EditorMenuTextItem? = null) {
        openAddTextDialog(item, item != null)
    }

    /**
     * Same result as layerTransformOf.
     */
    fun layerTransform(layerId: Int): LayerTransformInfo? = layerTransformOf(layerId)

    /** Puts [layer] in place of the layer with its id. */
    fun replaceLayer(layer: EditorMenuItem, saveHistory: Boolean) {
        // If no layer has this id, the original is null: no history is pushed, but the update and
        // save still run.
        updateLayerView(findLayerById(layer.layerId), layer, saveHistory, true)
    }
}
