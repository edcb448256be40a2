package ixvelio.app.valvotec.screen.picker;

import model.PickerImage;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Launches the image collection for one album inside the given scope.
 */
public final class AlbumLoadLauncher extends th.BlockSuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final ImagePickerActivity activity;
    public final PickerImage album;

    public AlbumLoadLauncher(ImagePickerActivity activity, PickerImage album, rh.BlockContinuation completion) {
        super(2, completion);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final rh.BlockContinuation create(Object value, rh.BlockContinuation completion) {
        AlbumLoadLauncher loaderCoroutine = new AlbumLoadLauncher(activity, album, completion);
        // The coroutine scope arrives as the value and is kept for the launch below.
        loaderCoroutine.scope = value;
        return loaderCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AlbumLoadLauncher loaderCoroutine = (AlbumLoadLauncher) create(p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        loaderCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        // Runs inside the album's load, so an album switch that cancels that load stops it too
        td.CoroutineLaunch.launch(scope, null, 0, (launchScope, continuation) -> new ImageSourceCollector(activity, album).collect((kotlin.coroutines.Continuation) continuation), 3);
        return Unit.INSTANCE;
    }
}
