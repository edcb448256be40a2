/*
 * Reacts to an emitted mask path by opening the crop destination with the current cutout's bitmap
 * path and that mask path, then resetting the view model's pendingMaskPath to null. It reads the
 * bitmap path from the editor view model's cutoutState, so nothing happens until that state holds
 * one. As in the other handlers, invoke creates a copy carrying the argument and runs
 * invokeSuspend at once.
 */
package removebg.editor.handlers;

import android.os.Bundle;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class CropWithMaskCoroutine extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    public Object maskPath;
    public final RemoveBackgroundMainEditorFragment fragment;

    public CropWithMaskCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        CropWithMaskCoroutine coroutine = new CropWithMaskCoroutine(fragment, continuation);
        coroutine.maskPath = value;
        return coroutine;
    }

    @Override
    public Object invoke(String maskPath, Continuation<? super Unit> continuation) {
        return ((CropWithMaskCoroutine) create(maskPath, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String maskPath = (String) this.maskPath;
        Unit unit = Unit.INSTANCE;
        if (maskPath != null) {
            String bitmapPath = fragment.getEditorViewModel().cutoutState.getValue().bitmapPath;
            // With no bitmap path there is nothing to crop, so the method returns before
            // navigating and leaves pendingMaskPath as it is.
            if (bitmapPath == null) {
                return unit;
            }
            androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
            HashMap hashMap = new HashMap();
            hashMap.put("bitmapPath", bitmapPath);
            hashMap.put("maskPath", maskPath);
            Bundle bundle = new Bundle();
            // Both keys were put just above, so these containsKey checks always pass and the
            // bundle gets both strings.
            if (hashMap.containsKey("bitmapPath")) {
                bundle.putString("bitmapPath", (String) hashMap.get("bitmapPath"));
            }
            if (hashMap.containsKey("maskPath")) {
                bundle.putString("maskPath", (String) hashMap.get("maskPath"));
            }
            navController.navigate(R.id.to_crop, bundle);
            // The pending mask path is cleared only after navigate returns; if navigate throws, it
            // stays set.
            MutableStateFlow<String> pendingMaskPath = fragment.getViewModel().pendingMaskPath;
            String current;
            do {
                current = pendingMaskPath.getValue();
            } while (!pendingMaskPath.compareAndSet(current, null));
        }
        return unit;
    }
}
