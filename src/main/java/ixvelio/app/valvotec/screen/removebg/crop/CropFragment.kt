package ixvelio.app.valvotec.screen.removebg.crop

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import cutout.CutoutEditorViewModel
import ixvelio.app.valvotec.R
import removing.CutoutImages

/**
 * The cutout editor's crop screen: shows the cutout made of the "bitmapPath" image and the
 * "maskPath" mask, and crops both to the frame the user sets.
 */
class CropFragment : Fragment() {

    /**
     * Scoped to the activity so this screen shares the editor's view model with the other screens.
     */
    private val cutoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[CutoutEditorViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_remove_background_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bitmapPath = requireArguments().getString("bitmapPath")
        val maskPath = requireArguments().getString("maskPath")
        val cropView = view.findViewById<CropView>(R.id.crop_view)
        val image = bitmapPath?.let { BitmapFactory.decodeFile(it) }
        // The mask is read at the image's size; a missing path or an unreadable file makes either
        // value null.
        val mask = image?.let { maskPath?.let { path -> CutoutImages.readMask(path, it.width, it.height) } }
        // Without both images there is nothing to crop, so the screen closes.
        if (image == null || mask == null) {
            findNavController().popBackStack()
            return
        }
        cropView.setImage(CutoutImages.cutout(image, mask), CutoutImages.bounds(mask, image.width, image.height))
        view.findViewById<View>(R.id.crop_cancel).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.crop_done).setOnClickListener {
            // Both paths are non-null here because the early return covered null; the crop goes to
            // the files by path, with the frame in image pixels.
            cutoutViewModel.crop(bitmapPath!!, maskPath!!, cropView.cropRect())
            findNavController().popBackStack()
        }
    }
}
