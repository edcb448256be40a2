package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import tuples.Pair;

/** bundleOf (androidx.core.os) for key/value pairs. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(Pair[] pairs) {
        kotlin.Pair[] entries = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            entries[i] = new kotlin.Pair<>(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(entries);
    }
}
