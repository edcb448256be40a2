package removebg.editor.handlers

import android.graphics.Bitmap
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * The cutout editor's actions by kind: 0 and 3 save the mask they get as the cutout, 1 shows the
 * original, 2 shows the cutout, 4 keeps the mask they get for the crop screen.
 */
class EditorActionCallback(private val fragment: RemoveBackgroundMainEditorFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kinds 0 and 3 save the same way; a null value is passed on to save.
            0, 3 -> fragment.editorViewModel.save(value as Bitmap?)
            1, 2 -> {
                // Without a binding, nothing changes.
                val binding = fragment.binding ?: return
                // Exactly one of the two buttons ends up selected.
                binding.originalImage.isSelected = kind == 1
                binding.cutoutImage.isSelected = kind == 2
                binding.vSnapPad.showOriginal(kind == 1)
            }
            else -> {
                // A null mask leaves the pending path as it was.
                val mask = value as Bitmap? ?: return
                fragment.viewModel.pendingMaskPath.value = fragment.editorViewModel.writeMask(mask)
            }
        }
    }
}
