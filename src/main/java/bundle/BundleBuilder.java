package bundle;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import values.ValuePair;

/** bundleOf (androidx.core.os) for key/value pairs. */
public final class BundleBuilder {
    private BundleBuilder() {
    }

    public static Bundle bundleOf(ValuePair[] pairs) {
        kotlin.Pair[] entries = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            entries[i] = new kotlin.Pair<>(pairs[i].key, pairs[i].value);
        }
        return BundleKt.bundleOf(entries);
    }
}
