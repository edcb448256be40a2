package ui

import android.view.View

/** A view that forwards its clicks to a listener. */
interface ClickHolder {
    /**
     * Nullable, so a holder may have no listener set.
     */
    val clickListener: View.OnClickListener?
}
