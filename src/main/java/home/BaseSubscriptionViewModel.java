package home;

import app.valvotec.subscription.BaseViewModel;

import kotlinx.coroutines.flow.StateFlowKt;


import ixvelio.app.valvotec.repository.SubscriptionRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

/**
 * Base for subscription screens: holds a UI state stream seeded with an empty list and exposes it
 * read-only through uiStateFlow.
 */
abstract public class BaseSubscriptionViewModel extends BaseViewModel {

  final public MutableStateFlow uiState;
  final public StateFlow uiStateFlow;

  public BaseSubscriptionViewModel(SubscriptionRepository subscriptionRepository) {
    super(subscriptionRepository);
    uiState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    // uiStateFlow wraps the same uiState, so every write to uiState shows up here.
    uiStateFlow = FlowKt.asStateFlow(uiState);
  }

  // Subclasses override this to load their data again.
  public void reload() {

  }

}
