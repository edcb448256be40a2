/*
 * Handles the activity results that feed background removal and template editing. Node 0 is the
 * camera result and uses the temp file stored in the view model before capture. Node 1 is a
 * gallery pick and uses the returned Uri. Other nodes receive the processed image and either apply
 * it to the pending template or store it and navigate to the template screen. The pending template
 * set on the fragment is cleared once a result has been used or the pick was cancelled.
 */
package app.home

import android.app.Activity
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.facebook.internal.TemplateHelpers

import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.home.home.HomeFragment
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData

class ImagePickerResultHandler(
    val fragment: HomeFragment,
    val node: Int
) : ActivityResultCallback<ActivityResult> {

    fun handleResult(result: ActivityResult) {
        when(node) {
            0 -> {
                // The camera writes to the stored file and returns no data, so only the result
                // code and the saved file matter here.
                if(result.resultCode == Activity.RESULT_OK) {
                    val file = fragment.getViewModel().file
                    if (file != null) {
                        val fromFile = Uri.fromFile(file)
                        HomeFragment.launchRemoveBackground(fragment, fromFile)
                    }
                }
            }
            1 -> {
                // A missing Uri, for example from a cancelled pick, drops the pending template so
                // a later result does not apply to it.
                val data = result.data?.data
                if (data != null) {
                    HomeFragment.launchRemoveBackground(fragment, data)
                } else {
                    fragment.pendingTemplate = null
                }
            }
            else -> {
                val data = result.data
                if(data != null) {
                    // If the "data" extra is missing, nothing happens and the pending template is
                    // kept.
                    val removingImage = data.getParcelableExtra<RemovingImageData>("data")
                    if(removingImage != null) {
                        val pendingTemplate = fragment.pendingTemplate
                        if(pendingTemplate != null) {
                            val concepts = TemplateHelpers.conceptsWithCutout(removingImage, pendingTemplate)
                            // Read again from the fragment after the null check above, so the copy
                            // swaps in only the updated concepts.
                            val template = fragment.pendingTemplate!!
                            val copy = template.copy(concepts = concepts)
                            fragment.editTemplate(copy)
                        } else {
                            val viewModel = fragment.getViewModel()
                            val state = viewModel.removingImageState
                            while (true) {
                                val current = state.value
                                // The image is stored in view-model state for the template screen
                                // to pick up after navigation.
                                if (state.compareAndSet(current, removingImage)) break
                            }
                            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_homeFragment_to_homeTemplate, null)
                        }
                        // Reached on both branches, so each delivered image uses the pending
                        // template at most once.
                        fragment.pendingTemplate = null
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        handleResult(result)
    }

}
