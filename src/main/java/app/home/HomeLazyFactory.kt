/*
 * Provides values for lazy properties of HomeFragment by node. Node 0 launches the image picker
 * activity, node 1 builds a MediaPermissionHelper and any other node builds an ActivityHelper.
 */
package app.home

import android.content.Intent

import app.helper.ActivityHelper

import ixvelio.app.valvotec.screen.home.home.HomeFragment
import ixvelio.app.valvotec.screen.picker.ImagePickerActivity
import ixvelio.app.valvotec.screen.picker.MediaPermissionHelper

class HomeLazyFactory(
    val fragment: HomeFragment,
    val node: Int
) : () -> Any {

    override fun invoke(): Any {
        return when(node) {
            0 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, ImagePickerActivity::class.java)
                // Node 0 returns the Unit result of launch, so its only effect is opening the
                // picker.
                fragment.pickImageLauncher.launch(intent)
            }
            1 -> {
                val context = fragment.requireActivity()
                // Both helpers take the host activity, so requireActivity throws if the fragment
                // is not attached.
                MediaPermissionHelper(context)
            }
            else -> {
                val context = fragment.requireActivity()
                ActivityHelper(context)
            }
        }
    }

}
