package xc;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runtime checks used by the compiled code.
 */
public final class g_2 {

    private g_2() {
    }

    public static void u(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void t(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void q(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void E0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static String D0(Object value, String prefix) {
        return Intrinsics.stringPlus(prefix, value);
    }

    public static View T(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
