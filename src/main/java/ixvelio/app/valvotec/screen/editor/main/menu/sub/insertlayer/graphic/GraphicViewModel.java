/*
 * Keeps graphic list state in a mutable state store that starts as an empty list, next to the
 * ApiService it is given.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic;

import app.valvotec.subscription.EditorViewModel;

import kotlin.collections.CollectionsKt;

import coroutines.CoroutineBuilders;

import flow.StateFlows;

import state.StateStore;

import network.ApiService;

public final class GraphicViewModel extends EditorViewModel {
    public final ApiService dataSource;
    public final StateStore stateFlow;

    public GraphicViewModel(ApiService apiService) {
        this.dataSource = apiService;
        this.stateFlow = StateFlows.mutableStateFlow(CollectionsKt.emptyList());
        // Starts GraphicResultCollector once per instance in viewModelScope, so it stops when the
        // view model is cleared.
        CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new GraphicResultCollector(this, null), 3);
    }
}
