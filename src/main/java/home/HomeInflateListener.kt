package home

import android.view.View
import android.view.ViewStub
import ixvelio.app.valvotec.screen.home.home.HomeFragment

/** Wires the inflated home tutorial: a tap on it closes it and brings back the main buttons. */
class HomeInflateListener(private val fragment: HomeFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        // A ViewStub inflates only once, so this listener is set only once.
        inflated.setOnClickListener { fragment.showMainButtons() }
    }
}
