package editor

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

/**
 * The editor's fragment result listeners, by kind. Kind 2: the save dialog for users without
 * premium; "premium" opens the premium plans from the dialog's service, "download" saves the image.
 */
class FragmentResultCallback(
    private val activity: LayerEditorActivity,
    private val kind: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            2 -> {
                if (result.getString("data") == "premium") {
                    activity.openPremiumPlan(result.getString("BUNDLE_SERVICE") ?: "layer_editor")
                } else {
                    activity.refreshTemplate()
                }
            }
        }
    }
}
