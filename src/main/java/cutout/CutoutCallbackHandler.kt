package cutout

import androidx.activity.result.contract.ActivityResultContracts
import home.TemplateViewModel
import home.UpdateRemovingImageCoroutine
import ixvelio.app.valvotec.screen.home.home.HomeTemplateFragment
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundEditorActivity

/**
 * Kind 25: a tap on the cutout row of the home template feed opens the cutout editor with the
 * cutout; the edited cutout replaces it (keeping its label).
 */
class CutoutCallbackHandler(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> {
                val fragment = owner as HomeTemplateFragment
                val viewModel: TemplateViewModel = fragment.getViewModel()
                // With no cutout in the state, nothing opens.
                val data = viewModel.removingImageState.value as RemovingImageData? ?: return
                val registry = fragment.requireActivity().activityResultRegistry
                // Declared before register so the callback can unregister its own launcher.
                var launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>? = null
                // The callback unregisters on its first result, so every tap registers a fresh
                // launcher under this key.
                launcher = registry.register("cutout_editor", ActivityResultContracts.StartActivityForResult()) { result ->
                    launcher?.unregister()
                    @Suppress("DEPRECATION")
                    val edited = result.data?.getParcelableExtra<RemovingImageData>("data")
                    // A cancel, or a result without data, leaves the current cutout as it was.
                    if (result.resultCode == android.app.Activity.RESULT_OK && edited != null) {
                        UpdateRemovingImageCoroutine(viewModel, edited)
                    }
                }
                launcher.launch(RemoveBackgroundEditorActivity.createIntent(fragment.requireContext(), data))
            }
        }
    }
}
