package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ixvelio.app.valvotec.screen.home.home.HomeTemplateFragment

/**
 * Kind 3: a photo picked on the cutout template feed. It goes to the home screen as an incoming
 * image, which removes its background and comes back here with the new cutout.
 */
class FragmentResultCallback(private val fragment: HomeTemplateFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Kinds other than 3 are ignored. A cancelled pick or a missing uri leaves the screen as it
     * is.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            3 -> {
                val uri = result.data?.data
                if (result.resultCode == Activity.RESULT_OK && uri != null) {
                    // The uri is set before navigating back, so the home screen finds it waiting.
                    fragment.getViewModel().incomingUri.value = uri
                    fragment.navigateBack()
                }
            }
        }
    }
}
