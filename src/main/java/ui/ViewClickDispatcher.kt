/*
 * Adapts a View.OnClickListener to a (View) -> Unit function by forwarding each call to onClick.
 */
package ui

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewClickDispatcher(val index: Int, val listener: View.OnClickListener) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        listener.onClick(view)
    }
}
