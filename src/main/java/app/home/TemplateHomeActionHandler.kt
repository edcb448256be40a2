/*
 * Reacts to template-screen events by node. Node 0 takes a processed image, sets its cutout Uri on
 * the epoxy controller and rebuilds the items from the current category list. Any other node logs
 * the screen event and navigates back.
 */
package app.home

import app.tracking.ScreenEvents

import com.facebook.internal.TemplateHelpers

import ixvelio.app.valvotec.screen.home.home.HomeTemplateFragment
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData

class TemplateHomeActionHandler(
    val fragment: HomeTemplateFragment,
    val node: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(node) {
            0 -> {
                val data = value as RemovingImageData?
                if(data != null) {
                    // A null value from the observed state leaves the controller unchanged.
                    fragment.getEpoxyController().cutoutUri = data.objecturi
                    val items = fragment.getViewModel().categoryList.value
                    fragment.getEpoxyController().items = TemplateHelpers.categoriesWithCutout(items, data)
                }
            }
            else -> {
                // The back event is logged for the fragment's tracking screen before navigating.
                val screen = fragment.trackingScreen
                ScreenEvents.of(screen).log()
                fragment.navigateBack()
            }
        }
    }

}
