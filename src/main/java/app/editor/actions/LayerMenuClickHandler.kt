/*
 * Routes clicks from the layer editor's menus to LayerEditorActivity, with one class serving
 * several menus as a two-argument callback. The fixed menuType decides how invoke casts its
 * untyped arguments. Types 2, 3, 5, 6 and 7 are handled in invoke itself. Every other type falls
 * through to handleClick, which switches on menuType again and then on the clicked view's id. Many
 * branches pass a fixed event name to the zzy call before acting on the activity.
 */
package app.editor.actions

import android.os.Bundle
import android.view.View
import bundles.BundleUtils
import kotlin.Function2
import kotlin.jvm.internal.Lambda
import layeritems.EditorItemHelper
import menuitem.EditorMenuItem
import history.LayerAction
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import analytics.Analytics

/**
 * Extending Lambda with arity 2 and Function2 lets an instance stand wherever an (Any?, Any?) ->
 * Unit callback is expected.
 */
class LayerMenuClickHandler(
    val activity: LayerEditorActivity,
    val menuType: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Each branch hard-casts p1 and p2, so a callback wired with the wrong menuType fails with
     * ClassCastException instead of being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (menuType) {
            2 -> {
                val item = p1 as EditorMenuImageItem
                val color = p2 as String
                // Copies the layer as the activity currently holds it rather than the passed item,
                // changing only its color; a vanished id or a non-image item does nothing.
                activity.findLayerById(item.layerId)?.let { current ->
                    if (current is EditorMenuImageItem) {
                        activity.updateLayerWithDefaults(current, current.copy(color = color), true)
                    }
                }
            }
            3 -> {
                val view = p1 as View
                // Casting through Number accepts an Int or a Long id before narrowing to Int.
                val itemId = (p2 as Number).toInt()
                // An unknown id, or a view id matching none of the five options below, does
                // nothing.
                activity.findLayerById(itemId)?.let { item ->
                    when (view.id) {
                        R.id.tv_bring_back -> {
                            Analytics.getInstance().firebaseAnalytics.zzy(
                                "LAYER_EDITOR_MORE_CLICK_SEND_BACK",
                                Bundle()
                            )
                            // The controller reorders first and bringLayersToFront runs only
                            // afterwards; the front branch keeps the same order.
                            activity.layerController.bringToBack(item)
                            activity.bringLayersToFront()
                        }
                        R.id.tv_bring_front -> {
                            Analytics.getInstance().firebaseAnalytics.zzy(
                                "LAYER_EDITOR_MORE_CLICK_BRING_FRONT",
                                Bundle()
                            )
                            activity.layerController.bringToFront(item)
                            activity.bringLayersToFront()
                        }
                        R.id.tv_lock -> {
                            // The lock flag is flipped on a copy, and that copy, not the original
                            // item, goes to onLockToggled before applyLayerUpdate runs with true.
                            val updated = EditorItemHelper.copyWithLock(item, !item.isLocked)
                            activity.onLockToggled(updated)
                            activity.applyLayerUpdate(updated.layerId, true)
                        }
                        R.id.tv_duplicate -> {
                            Analytics.getInstance().firebaseAnalytics.zzy(
                                "LAYER_EDITOR_MORE_CLICK_DUPLICATE",
                                Bundle()
                            )
                            activity.duplicateLayer(item)
                        }
                        R.id.tv_delete -> {
                            Analytics.getInstance().firebaseAnalytics.zzy(
                                "LAYER_EDITOR_MORE_CLICK_DELETE",
                                Bundle()
                            )
                            activity.deleteLayer(item, true)
                        }
                    }
                }
            }
            // The view's id doubles as the layer id here. A selected view returns to the main
            // menu, and an edited flag routes to onLayerItemClick.
            6 -> {
                val view = p1 as View
                val edited = p2 as Boolean
                when {
                    view.isSelected -> {
                        activity.resetToMainMenu()
                    }
                    edited -> activity.onLayerItemClick(view)
                    else -> {
                        // The launch event goes out only if findLayerById still finds the layer,
                        // and only after applyLayerUpdate has run.
                        activity.applyLayerUpdate(view.id, false)
                        activity.findLayerById(view.id)?.let {
                            val assetType = EditorItemHelper.assetType(it)
                            Analytics.getInstance().firebaseAnalytics.zzy(
                                "LAYER_EDITOR_LAUNCH",
                                BundleUtils.toBundle(arrayOf("asset_type" to assetType))
                            )
                        }
                    }
                }
            }
            // Shadow and outline edits share one path. updateLayerProperties receives only the
            // changed property, tagged with the matching LayerAction.
            7 -> {
                val item = p1 as EditorMenuItem
                val shadow = p2 as LayerShadow
                activity.updateLayerProperties(
                    layerId = item.layerId,
                    shadow = shadow,
                    action = LayerAction.SHADOW
                )
            }
            5 -> {
                val item = p1 as EditorMenuItem
                val outline = p2 as LayerOutline
                activity.updateLayerProperties(
                    layerId = item.layerId,
                    outline = outline,
                    action = LayerAction.OUTLINE
                )
            }
            else -> {
                // Types 0, 1 and 4, and any value not matched above, arrive here as a (View,
                // EditorMenuItem) pair.
                val view = p1 as View
                val item = p2 as EditorMenuItem
                handleClick(view, item)
            }
        }
    }

    /**
     * Only menuType 0, 1 and 4 have their own cases; every other value is treated as the text
     * menu. In each branch, unlisted view ids go to onLayerMenuAction.
     */
    fun handleClick(view: View, item: EditorMenuItem) {
        when (menuType) {
            0 -> {
                when (view.id) {
                    R.id.btn_replace -> {
                        activity.showReplaceDialog()
                    }
                    // Delete does not remove the layer. It swaps in a fresh
                    // EditorMenuBackgroundItem built only from the preview's background id and the
                    // localized title, instead of copying the current item.
                    R.id.option_delete -> {
                        val bundle = Bundle()
                        Analytics.getInstance().firebaseAnalytics.zzy("LAYER_EDITOR_CLICK_DELETE", bundle)
                        val backgroundItem = EditorMenuBackgroundItem(
                            layerId = activity.preview.backgroundId,
                            title = activity.getString(R.string.common_background)
                        )
                        activity.updateLayerView(
                            activity.createBackgroundItem(),
                            backgroundItem,
                            true,
                            true
                        )
                    }
                    else -> activity.onLayerMenuAction(view, item)
                }
            }
            1 -> {
                when (view.id) {
                    R.id.btn_replace, R.id.btn_sample_replace -> {
                        val bundle = Bundle()
                        Analytics.getInstance().firebaseAnalytics.zzy("LAYER_EDITOR_CLICK_REPLACE", bundle)
                        // as? yields null for a non-image item instead of throwing, so
                        // showImageSelector may receive null.
                        activity.showImageSelector(item as? EditorMenuImageItem)
                    }
                    R.id.option_adjust -> activity.showAdjustMenu(item)
                    else -> activity.onLayerMenuAction(view, item)
                }
            }
            // Eye and lock pass the item unchanged to the activity, unlike the lock in invoke,
            // which flips a copy first. Any other click sends the asset type and updates the layer
            // with false.
            4 -> {
                when (view.id) {
                    R.id.ic_eye -> {
                        activity.onVisibilityToggled(item)
                    }
                    R.id.ic_lock -> {
                        activity.onLockToggled(item)
                    }
                    else -> {
                        val assetType = EditorItemHelper.assetType(item)
                        Analytics.getInstance().firebaseAnalytics.zzy(
                            "TEMPLATE_EDITOR_CLICK_ASSET",
                            BundleUtils.toBundle(arrayOf("asset_type" to assetType))
                        )
                        activity.applyLayerUpdate(item.layerId, false)
                    }
                }
            }
            else -> {
                when (view.id) {
                    R.id.option_adjust -> {
                        activity.showAdjustMenu(item)
                    }
                    // Edit text and alignment both call openTextMenu and differ only in the event
                    // name. All three text options hard-cast the item, so a non-text item throws
                    // ClassCastException.
                    R.id.option_edit_text -> {
                        val bundle = Bundle()
                        Analytics.getInstance().firebaseAnalytics.zzy("LAYER_EDITOR_CLICK_EDIT_TEXT", bundle)
                        activity.openTextMenu(item as EditorMenuTextItem)
                    }
                    R.id.option_style -> {
                        val bundle = Bundle()
                        Analytics.getInstance().firebaseAnalytics.zzy("LAYER_EDITOR_CLICK_STYLE", bundle)
                        activity.openAddTextDialog(item as EditorMenuTextItem, true)
                    }
                    R.id.option_alignment -> {
                        val bundle = Bundle()
                        Analytics.getInstance().firebaseAnalytics.zzy("LAYER_EDITOR_CLICK_ALIGN", bundle)
                        activity.openTextMenu(item as EditorMenuTextItem)
                    }
                    else -> activity.onLayerMenuAction(view, item)
                }
            }
        }
    }
}
