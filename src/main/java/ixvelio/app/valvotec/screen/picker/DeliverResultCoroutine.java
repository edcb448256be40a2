package ixvelio.app.valvotec.screen.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import nh.y_2;

/**
 * Coroutine body that hands the chosen image back to the caller and closes the picker.
 */
public final class DeliverResultCoroutine extends th.h_2 implements ai.n_2 {
    public final ImagePickerActivity activity;
    public final Uri resultUri;

    public DeliverResultCoroutine(ImagePickerActivity activity, Uri resultUri, rh.e_2 completion) {
        super(2, completion);
        this.activity = activity;
        this.resultUri = resultUri;
    }

    @Override
    public final rh.e_2 create(Object value, rh.e_2 completion) {
        return new DeliverResultCoroutine(activity, resultUri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body once with a fresh instance, so the stored activity and uri are reused per
        // call.
        DeliverResultCoroutine coroutine = (DeliverResultCoroutine) create(p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = y_2.a;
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
        activity.finish();
        return y_2.a;
    }
}
