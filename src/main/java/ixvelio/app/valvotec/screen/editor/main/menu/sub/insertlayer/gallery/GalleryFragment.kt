package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import insertlayer.InsertLayerViewModel
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.picker.ImagePickerActivity

/**
 * The gallery tab: opens the image picker; the picked image's Uri is the sheet's result.
 */
class GalleryFragment : Fragment() {

    private val insertViewModel: InsertLayerViewModel by activityViewModels()

    /**
     * Registered while the fragment is constructed, because activity result registration must
     * happen before the fragment is created.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A cancelled pick, or a result without a Uri, leaves insertItem unchanged.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            insertViewModel.insertItem.value = uri
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AppCompatButton(inflater.context).apply {
            setText(R.string.insert_layer_open_gallery)
            // Each tap opens a fresh picker; results come back through picker above.
            setOnClickListener { picker.launch(Intent(requireContext(), ImagePickerActivity::class.java)) }
        }
}
