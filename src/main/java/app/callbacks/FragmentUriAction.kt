package app.callbacks

import android.net.Uri
import ixvelio.app.valvotec.screen.home.home.HomeFragment

/**
 * Kind 17: the image that came into the app goes to background removal from the home screen.
 */
class FragmentUriAction(private val kind: Int, private val fragment: HomeFragment, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Other kinds ignore the image.
            17 -> HomeFragment.launchRemoveBackground(fragment, uri)
        }
    }
}
