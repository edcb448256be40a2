/*
 * Applies each ImagePickerUiModel state to the picker activity. The album list goes to the album
 * picker controller, the selected album goes to the image picker controller, and the album's name
 * goes to the title. An image load is then launched for that album. create stores the state in a
 * new instance, and invoke runs that instance's invokeSuspend at once. The activity's loadJob
 * field is shared between runs, which lets each run cancel the load started by the run before it.
 */
package ixvelio.app.valvotec.screen.picker;

import model.PickerImage;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class AlbumListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to ImagePickerUiModel, so any other type fails
     * with ClassCastException.
     */
    public Object state;
    public final ImagePickerActivity activity;

    public AlbumListUpdater(ImagePickerActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        AlbumListUpdater updaterCoroutine = new AlbumListUpdater(activity, completion);
        updaterCoroutine.state = value;
        return updaterCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        AlbumListUpdater updaterCoroutine = (AlbumListUpdater) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updaterCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ImagePickerUiModel uiModel = (ImagePickerUiModel) state;
        activity.albumPickerController.setAlbums(uiModel.allAlbums);
        PickerImage selectedAlbum = uiModel.selectedAlbum;
        activity.imagePickerController.setAlbum(selectedAlbum);
        // A null album and an album with a null name both give an empty title, so the label is
        // cleared rather than showing stale text.
        String albumName = selectedAlbum != null ? selectedAlbum.name : null;
        activity.binding.tvAlbumName.setText(albumName == null ? "" : albumName);
        if (selectedAlbum != null) {
            Job loadJob = activity.loadJob;
            // The previous album's running load is cancelled before the new album loads.
            if (loadJob != null && loadJob.isActive()) {
                loadJob.cancel((java.util.concurrent.CancellationException) null);
            }
            // A new load starts for every non-null album and is kept so the next switch can cancel
            // it; with no album selected nothing loads.
            activity.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new ImageLoadingTask(activity, selectedAlbum).load(continuation));
        }
        return Unit.INSTANCE;
    }
}
