package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Bundles of analytics parameters. */
object BundleUtils {
    fun toBundle(pairs: Array<Pair<String, Any?>>): Bundle = bundleOf(*pairs)
}
