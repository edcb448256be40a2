package editor

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.util.isPremium

/**
 * The editor's activity results, by kind. Kind 0: back from the premium plans; a user who is now
 * premium gets the image saved. Kind 1: the file launcher, which nothing launches.
 */
class ResultCallback(
    private val activity: LayerEditorActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // The result code is not checked; premium status alone decides. Kind 1 does nothing.
            0 -> if (isPremium()) activity.refreshTemplate()
        }
    }
}
