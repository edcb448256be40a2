/*
 * Coroutine body that takes a scope through create and launches a child coroutine in it, which
 * runs ImageSourceCollector for one album. create copies the activity and album into a new
 * instance and stores the scope there. invoke runs invokeSuspend straight away and returns Unit
 * without waiting for the child.
 */
package ixvelio.app.valvotec.screen.picker;

import model.PickerImage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AlbumLoadLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the value passed to create; invokeSuspend casts it to CoroutineScope, so it must be
     * one.
     */
    public Object scope;
    public final ImagePickerActivity activity;
    public final PickerImage album;

    public AlbumLoadLauncher(ImagePickerActivity activity, PickerImage album, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        AlbumLoadLauncher loaderCoroutine = new AlbumLoadLauncher(activity, album, completion);
        loaderCoroutine.scope = value;
        return loaderCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        AlbumLoadLauncher loaderCoroutine = (AlbumLoadLauncher) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loaderCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        // Runs inside the album's load, so an album switch that cancels that load stops it too
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new ImageSourceCollector(activity, album).collect(continuation));
        // Returns right after launching; the collection carries on in the child job.
        return Unit.INSTANCE;
    }
}
