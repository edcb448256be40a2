package ixvelio.app.valvotec.screen.picker;

import androidx.appcompat.app.v_2;

import b4.d3_2;
import b4.j0_2;
import b4.p0_2;
import b4.u_2;
import b4.w_2;
import b4.x_2;

import app.valvotec.subscription.EditorViewModel;

import eg.c0_2;

import java.io.File;
import java.util.List;

import lambdas.PagingSourceLambda;

import model.PickerImage;

import oh.s_2;

import kotlinx.coroutines.CoroutineScope;

import app.valvotec.store.AuthRepository;
import app.valvotec.store.SettingsRepository;

import uk.h1_2;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import uk.t_2;
import uk.y1_2;

/**
 * Holds the picker state flow and builds the paged image stream for one album at a time.
 */
public final class ImagePickerViewModel extends EditorViewModel {
    public File cachedFile;
    public final SettingsRepository imageSource;
    public final AuthRepository albumSource;
    public final y1_2 uiState;

    public ImagePickerViewModel(SettingsRepository imageSource, AuthRepository albumSource) {
        this.imageSource = imageSource;
        this.albumSource = albumSource;
        // Starts with an empty album list and no selected album.
        uiState = c0_2.a(new ImagePickerUiModel(s_2.a, null));
    }

    public final h1_2 loadImages(String album) {
        // Each call builds a new pager for the given album, so streams are not shared between
        // albums.
        kotlinx.coroutines.flow.Flow pagingFlow = (kotlinx.coroutines.flow.Flow) new v_2(new d3_2(), new PagingSourceLambda(18, this, album)).b;
        CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.Flow cachedFlow = p0_2.a(pagingFlow, new u_2(null, scope, 0));
        b4.v_2 initialState = new b4.v_2(0, null);
        j0_2 stateFlow = new j0_2(cachedFlow, initialState, null);
        uk.m_2 wrappedFlow = new uk.m_2(stateFlow);
        f3.v_2 mappedFlow = new f3.v_2(wrappedFlow, 1);
        w_2 startAction = new w_2(null);
        t_2 startedFlow = new t_2(startAction, mappedFlow);
        x_2 completionAction = new x_2(0, null, null);
        uk.r_2 completedFlow = new uk.r_2(startedFlow, completionAction);
        SharingStarted started = v7.b_2.h;
        // Shares the paging stream in the view model scope, replaying the latest page set
        h0.d_2 sharingConfig = c8.l_2.h(completedFlow);
        // Replay of 1 lets a late collector get the latest page set at once.
        MutableSharedFlow sharedFlow = eg.g_2.a(1, sharingConfig.a, (kotlinx.coroutines.channels.BufferOverflow) sharingConfig.c);
        c8.l_2.C(scope, (kotlin.coroutines.CoroutineContext) sharingConfig.d, (kotlinx.coroutines.flow.Flow) sharingConfig.b, sharedFlow, started, eg.g_2.e);
        return new h1_2(sharedFlow);
    }

    public final void loadAlbums() {
        td.i_2.Z0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new PickerStateUpdater(this, null), 3);
    }

    /**
     * Replaces only the selected album and keeps the loaded album list.
     */
    public final void selectAlbum(PickerImage album) {
        y1_2 state;
        Object current;
        List albums;
        // Compare-and-set retry loop: if another update changes the state in between, the list is
        // re-read and the write tried again.
        do {
            state = this.uiState;
            current = state.getValue();
            albums = ((ImagePickerUiModel) current).allAlbums;
        } while (!state.h(current, new ImagePickerUiModel(albums, album)));
    }
}
