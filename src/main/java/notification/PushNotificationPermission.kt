package notification

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * The notification permission request of a screen. It is built on the first start, when a fragment
 * can no longer register a lifecycle-bound launcher, so it registers with the activity's registry.
 */
class PushNotificationPermission(fragment: Fragment) {
    /**
     * requireContext throws unless the fragment is attached, so build this only while it is
     * attached.
     */
    val context: Context = fragment.requireContext()

    /**
     * The key ties results to this launcher on the activity's registry; the empty callback ignores
     * the answer.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        fragment.requireActivity().activityResultRegistry.register(
            "push_notification_permission",
            ActivityResultContracts.RequestPermission()
        ) { }
}
