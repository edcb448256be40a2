package ixvelio.app.valvotec.screen.picker;

import model.PickerImage;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;

/**
 * Applies each new ui model to the album list, the image grid and the album title.
 */
public final class AlbumListUpdater extends th.BlockSuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;
    public final ImagePickerActivity activity;

    public AlbumListUpdater(ImagePickerActivity activity, rh.BlockContinuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final rh.BlockContinuation create(Object value, rh.BlockContinuation completion) {
        AlbumListUpdater updaterCoroutine = new AlbumListUpdater(activity, completion);
        // The emitted ui model arrives as the value and is read back as the state.
        updaterCoroutine.state = value;
        return updaterCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AlbumListUpdater updaterCoroutine = (AlbumListUpdater) create(p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        updaterCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ImagePickerUiModel uiModel = (ImagePickerUiModel) state;
        ImagePickerActivity activity = this.activity;
        activity.albumPickerController.setAlbums(uiModel.allAlbums);
        PickerImage selectedAlbum = uiModel.selectedAlbum;
        activity.imagePickerController.setAlbum(selectedAlbum);
        String albumName;
        if (selectedAlbum != null) {
            albumName = selectedAlbum.name;
        } else {
            albumName = null;
        }
        // A null album or name shows an empty title instead of null text.
        activity.binding.tvAlbumName.setText(albumName == null ? "" : albumName);
        if (selectedAlbum != null) {
            Job loadJob = activity.loadJob;
            // The previous album's running load is cancelled before the new album loads.
            boolean running = loadJob != null && loadJob.isActive();
            if (running) {
                Job currentJob = activity.loadJob;
                if (currentJob != null) {
                    currentJob.cancel((java.util.concurrent.CancellationException) null);
                }
            }
            // A new load starts for every non-null album and is kept so the next switch can cancel
            // it; with no album selected nothing loads.
            activity.loadJob = td.CoroutineLaunch.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (launchScope, continuation) -> new ImageLoadingTask(activity, selectedAlbum).load((kotlin.coroutines.Continuation) continuation), 3);
        }
        return Unit.INSTANCE;
    }
}
