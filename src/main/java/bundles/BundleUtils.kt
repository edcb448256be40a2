package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Bundles of analytics parameters. */
object BundleUtils {
    /**
     * Each value must be a type a Bundle can hold, or bundleOf throws.
     */
    fun toBundle(pairs: Array<Pair<String, Any?>>): Bundle = bundleOf(*pairs)

    /** The same for pairs read as fields (tuples.Pair), keyed by their first value. */
    @JvmStatic
    fun bundleOf(pairs: Array<tuples.Pair<*, *>>): Bundle =
        bundleOf(*pairs.map { it.first.toString() to it.second }.toTypedArray())
}
