/*
 * Routes editor events to LayerEditorActivity by a numeric action id fixed at construction. One
 * instance acts as a function taking Any, and each branch casts the argument to the type its id
 * expects: a save result, a menu item, a background item, a layer id number or a View. invoke
 * handles a few ids itself, hands menu item ids to onMenuItemAction and sends all other ids to
 * onViewClick. Undo and redo move one entry between the view model history's undoStack and
 * redoStack, replay the entry that history.current() returns, then refresh the undo and redo
 * buttons.
 */
package app.editor.actions

import android.content.Context
import android.os.Bundle
import android.view.View
import history.LayerAction
import history.LayerUndoState
import history.ResizeLayerState
import kotlinx.coroutines.flow.update
import menuitem.EditorMenuItem
import saving.showSavedDialog
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.resize.ResizeActivity

/**
 * actionId alone picks the branch, and every cast uses as, so an argument of the wrong type for
 * its id throws ClassCastException.
 */
class EditorClickListener(private val activity: LayerEditorActivity, private val actionId: Int) :
    (Any) -> Unit {

    /**
     * Ids 0, 2 and 4 are handled here and ids 1, 6, 7, 10, 11 and 12 go to onMenuItemAction. Every
     * other id, including 3, 5, 8, 9, 13 and unknown ids, casts arg to View for onViewClick.
     */
    override fun invoke(arg: Any) {
        when (actionId) {
            0 -> {
                // The saved dialog shows only while isDownloading is true; afterwards saveState keeps
                // its result and turns the flag off, so the same state is not handled twice.
                val (result, isDownloading) = arg as SaveGalleryUiModel
                activity.run {
                    if (isDownloading) {
                        updateSaveUi({})
                        showSavedDialog(result)
                        // The count lives in the application context's snap_edit preferences, so
                        // it outlasts this activity; a missing key reads as 0, so the first save
                        // stores 1.
                        val savedCount = ValvoTecApplication.appContext
                            .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                            .getInt("SAVED_IMAGE_COUNT", 0) + 1
                        ValvoTecApplication.appContext
                            .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                            .edit()
                            .putInt("SAVED_IMAGE_COUNT", savedCount)
                            .apply()
                        viewModel.saveState.update { (savedResult, _) ->
                            SaveGalleryUiModel(savedResult, false)
                        }
                    }
                }
            }
            1, 6, 7, 10, 11, 12 -> onMenuItemAction(arg as EditorMenuItem)
            2 -> {
                arg as EditorMenuBackgroundItem
                activity.updateLayerView(activity.createBackgroundItem(), arg, true, true)
            }
            4 -> {
                // Any Number is accepted, so a Long 7 becomes layer id 7. If no layer has that id,
                // nothing is deleted.
                val layerId = (arg as Number).toInt()
                activity.findLayerById(layerId)?.run {
                    // User deletes pass true here, while undo and redo pass false when they remove
                    // a layer.
                    activity.deleteLayer(this, true)
                }
            }
            else -> onViewClick(arg as View)
        }
    }

    /**
     * Ids 5 and 8 use view.id as the layer id, so a layer's view must carry its layer id as its
     * view id.
     */
    private fun onViewClick(view: View) {
        when (actionId) {
            3 -> {
                activity.onBackPressed()
            }
            5 -> {
                activity.run {
                    val layer = findLayerById(view.id)
                    // Only text layers open the text menu. A click on any other layer type, or an
                    // id with no layer, does nothing.
                    if (layer is EditorMenuTextItem) {
                        openTextMenu(layer)
                    }
                }
            }
            8 -> {
                activity.run {
                    applyLayerUpdate(view.id, false)
                    onLayerItemClick(view)
                }
            }
            9 -> {
                kb.a_2.a().a.zzy("TEMPLATE_EDITOR_CLICK_SAVE", Bundle())
                // The save is deferred. EditorDeferredAction id 3 runs only from the
                // imagePicker.request callback, and there it checks premium status before it
                // refreshes the template or shows the download fragment.
                val saveAction = EditorDeferredAction(activity, 3)
                activity.imagePicker.request { saveAction() }
            }
            13 -> {
                kb.a_2.a().a.zzy("TEMPLATE_EDITOR_CLICK_UNDO", Bundle())
                val history = activity.viewModel.history
                // The entry is read before the stacks move, so state is the change being undone.
                // Redo, in contrast, reads after moving.
                val state = history.current()
                // With an empty undo stack, no entry moves to redoStack.
                if (history.undoStack.isNotEmpty()) {
                    history.redoStack.add(history.undoStack.pop())
                }
                history.redoStack.peek()
                state?.run {
                    // A resize is undone by applying the recorded ratios swapped, with toRatio
                    // first and fromRatio second. The scale mode is also flipped: FILL becomes FIT
                    // and any other mode becomes FILL.
                    if (this is ResizeLayerState) {
                        activity.onResizeResult(
                            ResizeActivity.ResizeResult(
                                result.toRatio,
                                result.fromRatio,
                                if (result.scaleMode == "FILL") "FIT" else "FILL"
                            )
                        )
                    } else if (this is LayerUndoState) {
                        // Undo restores the layer as it was before the recorded change
                        when (action.ordinal) {
                            // Undo mirrors redo: here ordinal 0 deletes the layer and ordinal 1
                            // re-adds it, which is the reverse of redo's 0 and 1.
                            0 -> activity.deleteLayer(layer, false)
                            1 -> {
                                // The view goes into the preview, and the entry goes into the main
                                // menu at its recorded index. Layers are then reordered and
                                // refreshed, in the same order as redo's re-add.
                                activity.preview.addLayerView(layer)
                                activity.binding.menuMain.addLayer(layer, index)
                                activity.bringLayersToFront()
                                activity.applyLayerUpdate(layer.layerId, true)
                            }
                            // Ordinals 2 to 8 restore from previousLayer. When it is null the step
                            // is skipped, but the buttons are still updated below.
                            2 -> previousLayer?.let {
                                activity.replaceLayer(layer = it, saveHistory = false)
                            }
                            3 -> previousLayer?.let {
                                activity.preview.updateTransform(it.layerId, it.transformInfo)
                            }
                            4 -> previousLayer?.let {
                                activity.updateLayerProperties(it.layerId, visible = it.isShow)
                            }
                            5 -> previousLayer?.let {
                                // Locked, shadow, outline and filter restores also call
                                // applyLayerUpdate with true after the property change; visibility
                                // and transform restores do not.
                                activity.updateLayerProperties(it.layerId, locked = it.isLocked)
                                activity.applyLayerUpdate(it.layerId, true)
                            }
                            6 -> previousLayer?.let {
                                activity.updateLayerProperties(it.layerId, shadow = it.shadow)
                                activity.applyLayerUpdate(it.layerId, true)
                            }
                            7 -> previousLayer?.let {
                                activity.updateLayerProperties(it.layerId, outline = it.outline)
                                activity.applyLayerUpdate(it.layerId, true)
                            }
                            8 -> previousLayer?.let {
                                activity.updateLayerProperties(it.layerId, filters = it.adjusts)
                                activity.applyLayerUpdate(it.layerId, true)
                            }
                            else -> {}
                        }
                    }
                    // Runs for any non-null state, including types other than the two handled
                    // above.
                    activity.updateUndoRedoButtons()
                }
            }
            else -> {
                kb.a_2.a().a.zzy("TEMPLATE_EDITOR_CLICK_REDO", Bundle())
                // Redo moves the top of redoStack back to undoStack and only then reads current(),
                // so it replays the entry it just restored.
                val history = activity.viewModel.history
                if (history.redoStack.isNotEmpty()) {
                    history.undoStack.add(history.redoStack.pop())
                }
                history.undoStack.peek()
                history.current()?.run {
                    if (this is ResizeLayerState) {
                        // Redo reapplies the recorded ResizeResult unchanged, with no swap or mode
                        // flip.
                        activity.onResizeResult(result)
                    } else if (this is LayerUndoState) {
                        // Redo applies the recorded layer itself rather than previousLayer, so
                        // ordinals 2 to 8 need no null check.
                        when (action.ordinal) {
                            0 -> {
                                activity.preview.addLayerView(layer)
                                activity.binding.menuMain.addLayer(layer, index)
                                activity.bringLayersToFront()
                                activity.applyLayerUpdate(layer.layerId, true)
                            }
                            // Ordinal 1 is removed again by redo, with false as in the undo path.
                            1 -> activity.deleteLayer(layer, false)
                            2 -> activity.replaceLayer(layer = layer, saveHistory = false)
                            3 -> activity.preview.updateTransform(layer.layerId, layer.transformInfo)
                            4 -> activity.updateLayerProperties(layer.layerId, visible = layer.isShow)
                            5 -> {
                                activity.updateLayerProperties(layer.layerId, locked = layer.isLocked)
                                activity.applyLayerUpdate(layer.layerId, true)
                            }
                            6 -> {
                                activity.updateLayerProperties(layer.layerId, shadow = layer.shadow)
                                activity.applyLayerUpdate(layer.layerId, true)
                            }
                            7 -> {
                                activity.updateLayerProperties(layer.layerId, outline = layer.outline)
                                activity.applyLayerUpdate(layer.layerId, true)
                            }
                            8 -> {
                                activity.updateLayerProperties(layer.layerId, filters = layer.adjusts)
                                activity.applyLayerUpdate(layer.layerId, true)
                            }
                            else -> {}
                        }
                    }
                    // The buttons are refreshed after any non-null entry, whether or not a branch
                    // above matched it.
                    activity.updateUndoRedoButtons()
                }
            }
        }
    }

    /**
     * Ids 1, 7 and 10 and the else branch, which is reached only with id 12, all call
     * applyLayerUpdate with false. Id 6 deletes the item as a layer, passing true as user deletes
     * do.
     */
    private fun onMenuItemAction(value: EditorMenuItem) {
        when (actionId) {
            1 -> {
                activity.run {
                    applyLayerUpdate(value.layerId, false)
                }
            }
            6 -> {
                activity.run {
                    deleteLayer(value, true)
                }
            }
            7 -> {
                activity.run {
                    applyLayerUpdate(value.layerId, false)
                }
            }
            10 -> {
                activity.run {
                    applyLayerUpdate(value.layerId, false)
                }
            }
            11 -> {
                activity.run {
                    // Transform changes go through updateLayerProperties tagged with
                    // LayerAction.TRANSFORM, whereas undo and redo call preview.updateTransform
                    // directly.
                    updateLayerProperties(
                        value.layerId,
                        transformInfo = value.transformInfo,
                        action = LayerAction.TRANSFORM
                    )
                }
            }
            else -> {
                activity.run {
                    applyLayerUpdate(value.layerId, false)
                }
            }
        }
    }
}
