package ixvelio.app.valvotec.screen.picker

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.PickerImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ImagePickerBinding
import java.io.File

/**
 * Lets the user pick one image from the device's albums, or take one with the camera, and returns
 * its Uri as the result data.
 */
class ImagePickerActivity : AppCompatActivity() {

    val viewModel: ImagePickerViewModel by viewModel()

    lateinit var binding: ImagePickerBinding

    /**
     * Both controllers are built with the activity and hold method references to it.
     */
    @JvmField
    val albumPickerController = AlbumPickerController(::onAlbumSelected)

    @JvmField
    val imagePickerController = ImagePickerController(::onImageSelected, ::openCamera, ::requestMediaPermission)

    /** The running image collection of the selected album. */
    @JvmField
    var loadJob: Job? = null

    private val permissionHelper = MediaPermissionHelper(this)

    /**
     * Registered as a property initializer because registration has to happen before the activity
     * is started.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val file = viewModel.cachedFile
        // The file is kept in the view model so it outlives recreation while the camera is open;
        // the image is used only when the camera reports it saved.
        if (saved && file != null) {
            onImageSelected(AppUtils.fileProviderUri(this, file))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvImages.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.rvImages.adapter = imagePickerController.adapter
        binding.rvAlbums.layoutManager = LinearLayoutManager(this)
        binding.rvAlbums.adapter = albumPickerController.adapter
        binding.tvAlbumName.setOnClickListener(PickerClickListener(this, 0))
        binding.layoutAlbum.setOnClickListener(PickerClickListener(this, 1))
        binding.btnBack.setOnClickListener(PickerClickListener(this, 2))
        @Suppress("UNCHECKED_CAST")
        val updater = AlbumListUpdater(this, null) as suspend (Any?) -> Unit
        lifecycleScope.launch {
            viewModel.uiState.collect { updater(it) }
        }
        // Asked on every start; albums load only after a grant, and the grid shows the permission
        // tile otherwise.
        requestMediaPermission()
    }

    fun updateAlbumVisibility(visible: Boolean) {
        binding.layoutAlbum.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun requestMediaPermission() {
        permissionHelper.requestPermission(object : (Any?) -> Any {
            override fun invoke(result: Any?): Any {
                // Any result other than Boolean true counts as denied.
                val granted = result == true
                imagePickerController.permissionGranted = granted
                if (granted) {
                    viewModel.loadAlbums()
                }
                return Unit
            }
        })
    }

    private fun onAlbumSelected(album: PickerImage) {
        viewModel.selectAlbum(album)
        updateAlbumVisibility(false)
    }

    private fun onImageSelected(uri: Uri) {
        lifecycleScope.launch(block = DeliverResultCoroutine(this, uri, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun openCamera() {
        // The time in the name gives each shot its own file in the cache directory.
        val file = File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
        viewModel.cachedFile = file
        takePicture.launch(AppUtils.fileProviderUri(this, file))
    }

    private companion object {
        const val SPAN_COUNT = 3
    }
}
