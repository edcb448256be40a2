/*
 * Holds the stock screen's state: two state stores that both start as the same empty list, the
 * repository, and query, the latest collection id or search text. The constructor launches
 * StockResultCollector. Each collection click or search stores its argument in query and launches
 * a StockPhotosCollector.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock;

import app.valvotec.subscription.EditorViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import coroutines.CoroutineBuilders;

import flow.StateFlows;

import app.valvotec.store.StockRepository;

import state.StateStore;

public final class StockViewModel extends EditorViewModel {
    public final StockRepository repository;
    public final StateStore pageState;
    public final StateStore searchState;
    public String query;

    public StockViewModel(StockRepository stockRepository) {
        this.repository = stockRepository;
        List emptyList = CollectionsKt.emptyList();
        this.pageState = StateFlows.mutableStateFlow(emptyList);
        this.searchState = StateFlows.mutableStateFlow(emptyList);
        // query stays empty until catItemClicked() or performSearch() sets it.
        this.query = "";
        CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new StockResultCollector(this, null), 3);
    }

    /** Shows the photos of collection collectionId. */
    public final void catItemClicked(String collectionId) {
        this.query = collectionId;
        // The only argument that differs from performSearch() is this 0 against its 1; each call
        // starts its own coroutine in viewModelScope, ended when the view model is cleared.
        CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new StockPhotosCollector(this, collectionId, 0), 3);
    }

    /** Shows the photos found for searchText. */
    public final void performSearch(String searchText) {
        this.query = searchText;
        CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new StockPhotosCollector(this, searchText, 1), 3);
    }
}
