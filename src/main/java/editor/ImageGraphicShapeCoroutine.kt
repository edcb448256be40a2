package editor

import android.view.View
import com.facebook.appevents.LayerItems
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Inserts [shape] as a new graphic layer on top; nothing happens if its image can't be resolved.
 */
class ImageGraphicShapeCoroutine(
    private val shape: ImageGraphicShape,
    private val activity: LayerEditorActivity
) : suspend (CoroutineScope) -> Unit {

    constructor(shape: ImageGraphicShape, activity: LayerEditorActivity, continuation: Continuation<*>?) : this(shape, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        // The id is taken first, but nothing is inserted if resolving fails.
        val item = LayerItems.fromShape(shape, activity.aspectRatio, View.generateViewId())
        // A null from resolving ends here without a layer.
        val uri = activity.viewModel.resolveUri(item.uri) ?: return
        // A blank title falls back to "Graphic", as when a graphic replaces a layer.
        activity.insertLayerWithDefaults(item.copy(uri = uri, title = item.title.ifBlank { "Graphic" }))
    }
}
