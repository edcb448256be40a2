/*
 * Applies a picked text color to a text layer and sends the color code with the click event.
 */
package app.editor.actions

import bundles.BundleUtils
import android.graphics.Color
import kotlin.Function2
import kotlin.jvm.internal.Lambda
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import analytics.Analytics

class TextColorChangeHandler(
    val activity: LayerEditorActivity
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val item = p1 as EditorMenuTextItem
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse, after the
        // event above has been sent.
        val colorCode = p2 as String
        Analytics.getInstance().firebaseAnalytics.zzy(
            "LAYER_EDITOR_CLICK_COLOR",
            BundleUtils.toBundle(arrayOf("color_code" to colorCode))
        )

        // Without a transform from the activity nothing changes. Otherwise the current transform
        // replaces whatever the passed item carried.
        activity.layerTransform(item.layerId)?.let { transform ->
            val updatedTextItem = item.textItem.copy(
                textColor = Color.parseColor(colorCode)
            )
            activity.updateLayerWithDefaults(
                item,
                item.copy(
                    transformInfo = transform,
                    textItem = updatedTextItem
                ),
                true
            )
        }
    }
}
