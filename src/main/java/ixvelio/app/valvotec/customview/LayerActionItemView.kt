package ixvelio.app.valvotec.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * An option button of the layer menus: an icon over a label, laid out by its layout file.
 */
class LayerActionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
