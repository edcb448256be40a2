/*
 * Replaces the removing-image state with imageData but keeps the current value's label, or null
 * when there is none, retrying compareAndSet until it succeeds.
 */
package home

import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData

fun UpdateRemovingImageCoroutine(viewModel: TemplateViewModel, imageData: RemovingImageData) {
    val ref =  viewModel.removingImageState


    while (true) {
        val current = ref.value
        if (ref.compareAndSet(current,
                imageData.copy(label = (current as RemovingImageData?)?.label))
        ) break
    }
}
