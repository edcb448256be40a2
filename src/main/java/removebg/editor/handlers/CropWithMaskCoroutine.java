package removebg.editor.handlers;

import android.os.Bundle;

import java.util.HashMap;

import cutout.CutoutEditorState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * When a mask path is pending, opens the crop screen with the current bitmap and that mask, then
 * clears the pending mask.
 */
public final class CropWithMaskCoroutine extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    public Object maskPath;
    public final RemoveBackgroundMainEditorFragment fragment;

    public CropWithMaskCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        CropWithMaskCoroutine coroutine = new CropWithMaskCoroutine(fragment, continuation);
        coroutine.maskPath = obj;
        return coroutine;
    }

    @Override
    public Object invoke(String str, Continuation<? super Unit> continuation) {
        return ((CropWithMaskCoroutine) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.maskPath;
        Unit unit = Unit.INSTANCE;
        if (str != null) {
            int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
            RemoveBackgroundMainEditorFragment fragment = this.fragment;
            String str2 = ((CutoutEditorState) fragment.getEditorViewModel().cutoutState.getValue()).bitmapPath;
            // The crop screen needs a bitmap path; without one the pending mask is left set and
            // nothing navigates.
            if (str2 == null) {
                return unit;
            }
            androidx.navigation.NavController t2 = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
            HashMap hashMap = new HashMap();
            hashMap.put("bitmapPath", str2);
            hashMap.put("maskPath", str);
            t2.getClass();
            Bundle bundle = new Bundle();
            // Both keys are always present here; the checks keep each argument optional for the
            // destination.
            if (hashMap.containsKey("bitmapPath")) {
                bundle.putString("bitmapPath", (String) hashMap.get("bitmapPath"));
            }
            if (hashMap.containsKey("maskPath")) {
                bundle.putString("maskPath", (String) hashMap.get("maskPath"));
            }
            t2.navigate(R.id.to_crop, bundle);
            // The pending mask is cleared only after navigating, so a repeat emission of the same
            // path can't open the crop screen twice.
            MutableStateFlow pendingMaskPath = fragment.getViewModel().pendingMaskPath;
            Object current;
            do {
                current = pendingMaskPath.getValue();
            } while (!pendingMaskPath.compareAndSet(current, null));
        }
        return unit;
    }
}
