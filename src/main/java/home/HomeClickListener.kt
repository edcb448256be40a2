package home

import android.view.View
import app.home.HomeClickHandler
import ixvelio.app.valvotec.screen.home.home.HomeFragment

/**
 * Home header clicks: 0 the add-photo button (close the tutorial, then pick a photo), 1 the logo
 * (close the tutorial).
 */
class HomeClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 maps to handler kind 3; every other kind, as the logo, maps to 4.
        when (kind) {
            0 -> HomeClickHandler(fragment, 3).invoke(view)
            else -> HomeClickHandler(fragment, 4).invoke(view)
        }
    }
}
