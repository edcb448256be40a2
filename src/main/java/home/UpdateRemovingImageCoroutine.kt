package home

import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData

/**
 * Replaces the value with imageData but keeps the current label; a null current value gives a null
 * label.
 */
fun UpdateRemovingImageCoroutine(viewModel: TemplateViewModel, imageData: RemovingImageData) {
    val ref =  viewModel.categories


    // Retries if the value changed between read and write.
    while (true) {
        val current0 = ref.value
        if (ref.compareAndSet(current0,
                imageData.copy(label = (current0 as RemovingImageData?)?.label))
        ) break
    }
}
