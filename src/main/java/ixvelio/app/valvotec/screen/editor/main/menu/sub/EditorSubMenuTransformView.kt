/*
 * Lets the user flip an editor item horizontally or vertically and turn it in steps of 90 degrees,
 * sending each new item to callback at once. setItem stores the item twice. originalItem stays as
 * given and serves reset, done and switch-off, while currentItem and transformInfo follow each
 * edit so the next toggle builds on the last. setItem must be called before any button is used,
 * because the handlers force-unwrap both items.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import extensions.clicks
import menuitem.EditorMenuItem
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.customview.LayerActionItemView
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import viewbinding.LayerPanelBinding
import viewbinding.EditorSubMenuTopBinding
import kotlin.math.abs

class EditorSubMenuTransformView : ConstraintLayout {
    val binding: LayerPanelBinding
    /**
     * Set only by setItem; reset and switching off restore it.
     */
    private var originalItem: EditorMenuItem? = null
    private var currentItem: EditorMenuItem? = null
    var callback: ((EditorMenuItem) -> Unit)? = null
    private var transformInfo: LayerTransformInfo = LayerTransformInfo()
    /**
     * Keeps transformInfo in step with the new item before reporting it, so the next click reads
     * the new state.
     */
    private fun updateItem(item: EditorMenuItem) {
        currentItem = item
        transformInfo = item.transformInfo
        callback?.invoke(item)
    }

    private fun isVerticalRotation(
        angle: Float
    ): Boolean {
        return abs(angle) in 45f..135f ||
            abs(angle) in 225f..315f
    }

    fun setDoneClickListener(
        listener: (EditorMenuItem) -> Unit
    ) {
        binding.viewTop.btnDone.clicks {
            // Hands back the item as set by setItem, not the edited currentItem.
            listener(originalItem!!)

        }
    }

    fun setItem(item: EditorMenuItem) {
        originalItem = item
        currentItem = item
        transformInfo = item.transformInfo
        // Loading shows the switch on and does not call callback.
        binding.viewTop.switchOnOff.isChecked = true
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs
    ) {
        LayoutInflater
            .from(context)
            .inflate(
                R.layout.editor_sub_menu_transform,
                this
            )
        // Same failure as a generated view binding when a required child view is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val scroller = findViewById<NestedScrollView>(
            R.id.scroller
        ) ?: throw missingView(R.id.scroller)

        val transform90 = findViewById<LayerActionItemView>(
            R.id.transform_90
        ) ?: throw missingView(R.id.transform_90)

        val transformFlipHorizontal = findViewById<LayerActionItemView>(
            R.id.transform_flip_horizontal
        ) ?: throw missingView(R.id.transform_flip_horizontal)
        val transformFlipVertical = findViewById<LayerActionItemView>(
            R.id.transform_flip_vertical
        ) ?: throw missingView(R.id.transform_flip_vertical)
        val viewTop = (findViewById<View>(
            R.id.view_top
        ) ?: throw missingView(R.id.view_top))
            .let(EditorSubMenuTopBinding::bind)
        binding = LayerPanelBinding(
            this,
            scroller,
            transform90,
            transformFlipHorizontal,
            transformFlipVertical,
            viewTop
        )
        val title = context.getString(
            R.string.common_transform
        )
        viewTop.tvTitle.text = title
        // The toggles read transformInfo, which setItem and updateItem take from the item, so each
        // click builds on the item's current transform.
        transformFlipHorizontal.clicks {
            updateItem(
                currentItem!!.copy(
                    flipHorizontal = !transformInfo.flipHorizontal
                )
            )
        }
        transformFlipVertical.clicks {
            updateItem(
                currentItem!!.copy(
                    flipVertical = !transformInfo.flipVertical
                )
            )
        }
        transform90.clicks {
            // Each click adds one quarter turn, and the count is not wrapped here, so four clicks
            // from 0 give 4.
            updateItem(
                currentItem!!.copy(
                    rotatePer90 = transformInfo.rotatePer90 + 1
                )
            )
        }

        viewTop.btnReset.clicks {
            // Goes through updateItem, so currentItem and transformInfo also return to the
            // original.
            updateItem(originalItem!!)
        }
        viewTop.switchOnOff
            .clicks {
                // Turning the switch off restores the original item; turning it on does nothing.
                if (!viewTop.switchOnOff.isChecked) {
                    updateItem(
                        originalItem!!
                    )
                }
            }
    }
}
