/*
 * Handles home-screen events by node. Node 0 takes an incoming Uri, runs it through the media
 * permission request and then clears the pending Uri in the view model. Node 1 opens the image
 * picker when a pick was requested. Nodes 2, 3 and others handle view clicks: photo library,
 * camera capture, the add button, and restoring the main buttons. Camera capture stores its temp
 * file in the view model so the later activity result can find it.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import app.callbacks.ActionWrapper
import app.callbacks.FragmentUriAction

import java.io.File
import java.io.IOException

import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.home.home.HomeFragment
import ixvelio.app.valvotec.screen.picker.ImagePickerActivity
import ixvelio.app.valvotec.screen.picker.MediaPermissionHelper

import timber.log.Timber

class HomeClickHandler(
    val fragment: HomeFragment,
    val node: Int
) : (Any?) -> Unit {

    /**
     * Only node 2 looks at the clicked view's id, and any id other than the two photo buttons does
     * nothing. Node 3 ignores the view.
     */
    fun handleClick(view: View) {
        when(node) {
            2 -> {
                when(view.id) {
                    R.id.iv_photo -> {
                        val bundle = Bundle()
                        kb.a_2.a().a.zzy("HOMEPAGE_CLICK_PHOTO_LIBRARY", bundle)
                        fragment.openImagePicker()
                    }
                    R.id.iv_take_photo -> {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // A null result means no installed app can take a picture, so no file is
                        // created and nothing is launched.
                        val resolveActivity = intent.resolveActivity(fragment.requireActivity().getPackageManager())
                        if(resolveActivity != null) {
                            var createTempFile: File? = null
                            try {
                                val viewModel = fragment.getViewModel()
                                val prefix = "snap_edit_camera"
                                // A null suffix makes File.createTempFile use ".tmp".
                                val suffix = null
                                // The file goes in the app-specific external Pictures directory.
                                // If that directory is unavailable, the null dir makes
                                // createTempFile fall back to the default temp directory.
                                val storageDir = viewModel.tracker.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                val photoFile = File.createTempFile(prefix, suffix, storageDir)
                                // Saved before launching so the camera result handler can read the
                                // file back, because the capture writes to this path instead of
                                // returning data.
                                viewModel.file = photoFile
                                createTempFile = photoFile
                            } catch (exception: IOException) {
                                val logger = Timber.Forest
                                logger.tag("LogService")
                                logger.e(exception, "Unable to create camera temp file")
                            }
                            if(createTempFile != null) {
                                val context = fragment.requireActivity()
                                val uriForFile = com.android.billingclient.api.AppUtils.fileProviderUri(context, createTempFile)
                                // "output" is the MediaStore extra that tells the camera where to
                                // write the full-size image.
                                intent.putExtra("output", uriForFile)
                                fragment.cropLauncher.launch(intent)
                            }
                        }
                        // This event is logged on every take-photo click, even when no camera app
                        // was found or the file could not be created.
                        val bundle = Bundle()
                        kb.a_2.a().a.zzy("HOMEPAGE_CLICK_TAKE_PHOTO", bundle)
                    }
                }
            }
            // Node 3 restores the main buttons before logging the add-photo event and opening the
            // picker.
            3 -> {
                fragment.showMainButtons()
                val bundle = Bundle()
                kb.a_2.a().a.zzy("HOMEPAGE_CLICK_ADD_PHOTO", bundle)
                fragment.openImagePicker()
            }
            else -> fragment.showMainButtons()
        }
    }

    /**
     * Node 0 handles a chosen Uri, node 1 a pick-image request, anything else a view click.
     */
    override fun invoke(value: Any?) {
        when(node) {
            0 -> {
                // A null Uri passes this cast and is ignored, so nothing is requested or cleared.
                value as Uri?
                if(value != null) {
                    // The permission helper runs this wrapped action, and the Uri is cleared right
                    // away without waiting for that to finish.
                    val action = FragmentUriAction(17, fragment, value)
                    val mediaPermissionHelper = fragment.imagePicker
                    mediaPermissionHelper.requestPermission(ActionWrapper(3, action))
                    val viewModel = fragment.getViewModel()
                    val state = viewModel.incomingUriState
                    while (true) {
                        val current = state.value
                        // Clears the incoming Uri once it is handled.
                        if (state.compareAndSet(current, null)) break
                    }
                }
            }
            1 -> {
                val isEnable = value as Boolean
                // The picker opens only when a pick was requested; the request is reset afterwards.
                if(isEnable) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, ImagePickerActivity::class.java)
                    fragment.pickImageLauncher.launch(intent)
                    val viewModel = fragment.getViewModel()
                    val pickImageRequest = viewModel.pickImageRequest
                    // The compare-and-set loop retries until the flag is stored as false, so the
                    // pick request fires only once per true value.
                    while (true) {
                        val current = pickImageRequest.value
                        if (pickImageRequest.compareAndSet(current, false)) break
                    }
                }
            }
            else -> handleClick(value as View)
        }
    }

}
