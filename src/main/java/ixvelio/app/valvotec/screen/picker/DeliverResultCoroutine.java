package ixvelio.app.valvotec.screen.picker;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

/**
 * Coroutine body that hands the chosen image back to the caller and closes the picker.
 */
public final class DeliverResultCoroutine extends th.BlockSuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;
    public final Uri resultUri;

    public DeliverResultCoroutine(ImagePickerActivity activity, Uri resultUri, rh.BlockContinuation completion) {
        super(2, completion);
        this.activity = activity;
        this.resultUri = resultUri;
    }

    @Override
    public final rh.BlockContinuation create(Object value, rh.BlockContinuation completion) {
        return new DeliverResultCoroutine(activity, resultUri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body once with a fresh instance, so the stored activity and uri are reused per
        // call.
        DeliverResultCoroutine coroutine = (DeliverResultCoroutine) create(p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Returns the picked image to the caller and closes the picker
        Intent intent = new Intent();
        intent.setData(resultUri);
        // Result code -1 is Activity.RESULT_OK; the uri rides in the intent data.
        activity.setResult(-1, intent);
        activity.finish();
        return Unit.INSTANCE;
    }
}
