package extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import utils.MagicUtils

/** Runs [block] each time the fragment's view is started, cancelling it when the view stops. */
fun Fragment.repeatOnViewLifecycle(block: suspend (CoroutineScope) -> Unit): Job {
    // Read once at call time; outside the view's lifetime this throws.
    val owner = viewLifecycleOwner
    return owner.lifecycleScope.launch {
        // Each start runs block anew and each stop cancels it; the job ends with the view.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { block(this) }
    }
}

/** Click listener that ignores repeated taps. */
fun View.setOnSafeClickListener(block: (View) -> Unit) {
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}
