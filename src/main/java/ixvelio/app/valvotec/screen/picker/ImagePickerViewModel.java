package ixvelio.app.valvotec.screen.picker;

import androidx.paging.Pager;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingConfig;

import app.valvotec.subscription.EditorViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.util.List;

import lambdas.PagingSourceLambda;

import model.PickerImage;


import kotlinx.coroutines.CoroutineScope;

import media.AlbumSource;
import media.ImageSource;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

/**
 * Holds the picker state flow and builds the paged image stream for one album at a time.
 */
public final class ImagePickerViewModel extends EditorViewModel {
    public File cachedFile;
    public final ImageSource imageSource;
    public final AlbumSource albumSource;
    public final MutableStateFlow uiState;

    public ImagePickerViewModel(ImageSource imageSource, AlbumSource albumSource) {
        this.imageSource = imageSource;
        this.albumSource = albumSource;
        // Starts with an empty album list and no selected album.
        uiState = StateFlowKt.MutableStateFlow(new ImagePickerUiModel(CollectionsKt.emptyList(), null));
    }

    public final kotlinx.coroutines.flow.Flow loadImages(String album) {
        // Each call builds a new pager for the given album, so streams are not shared between
        // albums.
        kotlinx.coroutines.flow.Flow pagingFlow = new Pager(new PagingConfig(60), new PagingSourceLambda(18, this, album)).getFlow();
        CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // Shares the paging stream in the view model scope, replaying the latest page set
        return CachedPagingDataKt.cachedIn(pagingFlow, scope);
    }

    public final void loadAlbums() {
        td.CoroutineLaunch.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, (launchScope, continuation) -> new PickerStateUpdater(this).update((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Replaces only the selected album and keeps the loaded album list.
     */
    public final void selectAlbum(PickerImage album) {
        MutableStateFlow state;
        Object current;
        List albums;
        // Compare-and-set retry loop: if another update changes the state in between, the list is
        // re-read and the write tried again.
        do {
            state = this.uiState;
            current = state.getValue();
            albums = ((ImagePickerUiModel) current).allAlbums;
        } while (!state.compareAndSet(current, new ImagePickerUiModel(albums, album)));
    }
}
