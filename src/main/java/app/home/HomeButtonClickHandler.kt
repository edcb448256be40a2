package app.home

import android.content.Intent
import android.view.View
import ixvelio.app.valvotec.screen.home.home.HomeFragment
import ixvelio.app.valvotec.screen.home.home.HomeTemplateFragment
import ixvelio.app.valvotec.screen.picker.ImagePickerActivity
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity

/**
 * Home header buttons: 0 the premium chip opens the premium screen, 1 the add button picks a photo
 * (on home through the add-photo flow, on the cutout feed through its own picker).
 */
class HomeButtonClickHandler(val fragment: HomeFragmentBase, val node: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any node other than 0 is the add button; other fragment types ignore it.
        when (node) {
            0 -> {
                // requireContext throws if the fragment is detached when the click arrives.
                val context = fragment.requireContext()
                fragment.startActivity(PremiumPlanActivity.createIntent(context, "home_screen"))
            }
            else -> when (fragment) {
                is HomeFragment -> HomeClickHandler(fragment, 3).invoke(view)
                is HomeTemplateFragment -> fragment.pickImageLauncher.launch(
                    Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                )
            }
        }
    }
}
