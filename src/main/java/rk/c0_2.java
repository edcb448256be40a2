package rk;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Helpers for drawables, lifecycle scopes and lists.
 */
public final class c0_2 {

    private c0_2() {
    }

    public static Drawable M(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static LifecycleCoroutineScope Q(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static <T> List<T> Y(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> Z(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void o0() {
        CollectionsKt.throwIndexOverflow();
    }
}
