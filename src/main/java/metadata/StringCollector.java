package metadata;

import hj.t_2;
import hj.u_2;

import java.util.ArrayList;

/**
 * Gathers the String elements of an array argument and hands them over together once the array
 * ends.
 */
public abstract class StringCollector implements u_2 {
    public final ArrayList strings = new ArrayList();

    @Override
    public final void a() {
        // Passes a snapshot array, so handleStrings sees every string collected so far, possibly
        // none.
        handleStrings((String[]) this.strings.toArray(new String[0]));
    }

    @Override
    public final void b(tj.f_2 value) {
    }

    @Override
    public final t_2 c(oj.b_2 classId) {
        return null;
    }

    @Override
    public final void d(Object obj) {
        // Values that are not String are dropped without notice, so the final array can be shorter
        // than the source array.
        if (obj instanceof String) {
            this.strings.add(obj);
        }
    }

    @Override
    public final void e(oj.b_2 classId, oj.f_2 name) {
    }

    public abstract void handleStrings(String[] values);
}
