/*
 * Coroutine body that closes the picker with the chosen image uri as an OK result. create ignores
 * its value argument and copies only the activity and uri. invoke builds a fresh instance and runs
 * it to the end, since invokeSuspend never suspends.
 */
package ixvelio.app.valvotec.screen.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeliverResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;
    public final Uri resultUri;

    public DeliverResultCoroutine(ImagePickerActivity activity, Uri resultUri, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.resultUri = resultUri;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new DeliverResultCoroutine(activity, resultUri, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DeliverResultCoroutine coroutine = (DeliverResultCoroutine) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Returns the picked image to the caller and closes the picker
        Intent intent = new Intent();
        intent.setData(resultUri);
        // The uri rides in the intent data.
        activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult, because a result must be set before the activity finishes
        // for the caller to receive it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
