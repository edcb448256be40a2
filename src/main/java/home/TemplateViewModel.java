/*
 * Loads the home template categories and holds the screen's shared state. The constructor builds
 * the categories URL from the base endpoint resource and the configured paging size, calls the
 * tracker, resets analytics, launches a subscription restore job and starts the first fetch.
 * reload and fetchCategories repeat that fetch using url. The removing-image, incoming-Uri and
 * pick-image flows start as null, null and false, and their getters hand out the mutable flows.
 * onCleared calls the tracker and resets analytics again.
 */
package home;

import java.io.File;
import java.util.List;

import analytics.Analytics;

import app.valvotec.subscription.RestoreSubscriptionJob;

import androidx.lifecycle.ViewModelKt;

import android.net.Uri;

import kotlin.coroutines.Continuation;

import app.valvotec.store.AuthRepository;
import app.valvotec.store.HomeDataSource;
import app.valvotec.store.ProjectRepository;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

import ixvelio.app.valvotec.ValvoTecApplication;
import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.data.HomeTemplateCategory;
import ixvelio.app.valvotec.repository.SubscriptionRepository;
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData;

import td.CoroutineLaunch;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TemplateViewModel extends BaseSubscriptionViewModel {

  public File file;

  public final HomeDataSource categoryRepository;
  public final AuthRepository tracker;

  public final MutableStateFlow removingImageState;
  public final StateFlow removingImageFlow;

  public final MutableStateFlow incomingUriState;
  public final StateFlow incomingUriFlow;

  public final MutableStateFlow pickImageRequestState;
  public final StateFlow pickImageRequestFlow;

  /**
   * Categories request URL built in the constructor; it can be reassigned later, and
   * fetchCategories skips the fetch while it is null or blank.
   */
  public String url;

  public TemplateViewModel(HomeDataSource dataSource, AuthRepository authRepository, SubscriptionRepository subscriptionRepository) {
    super(subscriptionRepository);
    categoryRepository = dataSource;
    tracker = authRepository;

    removingImageState = StateFlowKt.MutableStateFlow(null);
    removingImageFlow = FlowKt.asStateFlow(removingImageState);

    incomingUriState = StateFlowKt.MutableStateFlow(null);
    incomingUriFlow = FlowKt.asStateFlow(incomingUriState);

    pickImageRequestState = StateFlowKt.MutableStateFlow(false);
    pickImageRequestFlow = FlowKt.asStateFlow(pickImageRequestState);

    String baseEndpoint;
    // Any exception while reading the resource falls back to a fixed literal, so construction
    // doesn't fail at this step.
    try {
      baseEndpoint = ValvoTecApplication.Companion.getAppContext().getString(R.string.base_endpoint);
    } catch (Exception e) {
      baseEndpoint = "https://backend-dev.example/";
    }
    String endpoint = baseEndpoint + "api/templates/v1/categories";

    // With a base of "X/" and a paging size of 20, url becomes
    // "X/api/templates/v1/categories?page=0&page_size=20"; a null size leaves the URL without a
    // query.
    Number size = ProjectRepository.getConfig().getTemplatePagingSize();
    if (size != null) {
      int size2 = size.intValue();
      String pagingUrl = endpoint + "?page=0&page_size=" + size2;
      if (pagingUrl != null) {
        endpoint = pagingUrl;
      }
    }

    url = endpoint;

    tracker.track();
    Analytics.reset();

    // The restore job is launched in the view model scope before the first fetch, and both are
    // cancelled when that scope is cleared.
    CoroutineLaunch.launch(ViewModelKt.getViewModelScope(this), null, 0, new RestoreSubscriptionJob(this), 3);
    fetchCategories();
  }

  @Override
  public final void onCleared() {
    tracker.track();
    Analytics.reset();
  }

  @Override
  public final void reload() {
    fetchCategories();
  }

  /**
   * Does nothing when url is null or blank; otherwise runs the fetch job on the IO dispatcher.
   */
  public final void fetchCategories() {
    // url is a public mutable field, so it is read once and both the null check and the blank
    // check test the same value.
    String safeUrl = url;
    boolean isBlank;
    if (safeUrl != null) {
      if (!StringsKt.isBlank(safeUrl)) {
        isBlank = false;
      } else {
        isBlank = true;
      }
    } else {
      isBlank = true;
    }

    if (isBlank) {
      return;
    }

    // The load is handed to LoadHomeCategoriesCoroutine with this view model; it runs on the IO
    // dispatcher in the view model scope, so clearing the view model cancels it.
    CoroutineLaunch.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), 0, (scope, continuation) -> LoadHomeCategoriesCoroutineKt.LoadHomeCategoriesCoroutine(this, (Continuation) continuation), 2);
  }

  /** The Uri shared with or deep-linked into the app, until home handles it (kept in incomingUriState). */
  public final MutableStateFlow<Uri> getIncomingUri() {
    return incomingUriState;
  }

  /** Set when another screen asks home to open the image picker (kept in pickImageRequestState). */
  public final MutableStateFlow<Boolean> getPickImageRequest() {
    return pickImageRequestState;
  }

  /** The cutout the template feed is shown with (kept in removingImageState). */
  public final MutableStateFlow<RemovingImageData> getRemovingImageData() {
    return removingImageState;
  }

  /** The home categories loaded so far (kept in uiState). */
  public final MutableStateFlow<List<HomeTemplateCategory>> getCategoryList() {
    return uiState;
  }
}
