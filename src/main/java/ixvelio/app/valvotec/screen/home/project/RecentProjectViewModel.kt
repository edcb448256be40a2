/*
 * Holds the recent templates and a loading flag as state flows. reload reads the templates from
 * RecentTemplateStore on IO and publishes them. Duplicating and deleting change DraftRepository
 * and the store, then call reload. Only one reload job runs at a time. The extra getters at the
 * end expose the same two flows under other names.
 */
package ixvelio.app.valvotec.screen.home.project

import androidx.lifecycle.viewModelScope
import app.valvotec.subscription.EditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.data.template.Template
import app.valvotec.store.DraftRepository
import app.valvotec.store.RecentTemplateStore
import timber.log.Timber

class RecentProjectViewModel(
  private val repository: RecentTemplateStore,
  private val dataSource: DraftRepository
) : EditorViewModel() {

  /**
   * Null means the list has not loaded yet, which is not the same as an empty list.
   */
  private val _items = MutableStateFlow<List<Template>?>(null)
  val items = _items.asStateFlow()

  private val _isLoading = MutableStateFlow(true)
  val isLoading = _isLoading.asStateFlow()

  private var reloadJob: Job? = null

  override fun onInit() {
    viewModelScope.launch {
      // While items is still null, nothing is saved.
      items.value?.map { it.id }?.let { recentTemplateIds ->
        withContext(Dispatchers.IO) {
          dataSource.saveTemplateIds(recentTemplateIds)
        }
      }
    }
  }

  fun reload() {
    // Cancelling the earlier job stops a slower, older read from overwriting a newer result.
    reloadJob?.cancel()
    reloadJob = viewModelScope.launch(Dispatchers.IO) {
      setLoading(false)

      val templates = withContext(Dispatchers.IO) {
        repository.readRecentTemplates()
      }

      // Ids are written to the draft repository only when no list is shown yet, whether it is null
      // or empty.
      if (items.value.isNullOrEmpty()) {
        withContext(Dispatchers.IO) {
          dataSource.saveTemplateIds(templates.map { it.id })
        }
      }

      _items.value = templates

      hideLoading()
    }
  }

  fun duplicateTemplate(template: Template) {
    viewModelScope.launch(Dispatchers.IO) {
      setLoading(false)
      val duplicatedTemplate = template.copy(
        id = template.id + "_" + System.currentTimeMillis()
      )
      dataSource.duplicate(template.id, duplicatedTemplate.id)
        .onSuccess {
          withContext(Dispatchers.IO) {
            repository.addRecentTemplate(duplicatedTemplate)
          }

          // reload starts its own job and is not awaited, so hideLoading below can run before the
          // new list arrives.
          reload()
        }.onFailure { throwable ->
          Timber.e(throwable)
          handleError(DuplicateError)
        }

      delay(200L)
      hideLoading()
    }
  }

  suspend fun deleteTemplates(selectedTemplates: List<Template>) {
    val recentTemplateIds = selectedTemplates.map { it.id }
    val tids = selectedTemplates.map { it.id }

    // Templates are removed from the store first. If deleting one draft throws, the error is
    // logged and the loop goes on with the rest.
    repository.excludeKnownTemplates(tids)

    for (tid in recentTemplateIds) {
      try {
        dataSource.delete(tid)
      } catch (e: Exception) {
        Timber.e(e)
      }
    }

    // reload is not awaited, so this returns before the list is refreshed.
    reload()
  }

  /** The loaded recent projects, once loaded. */
  val templates = _items.filterNotNull()

  /** The loading flag, written by the projects tab (false while selecting). */
  val loadingState get() = _isLoading

  /** The recent projects, as MainActivity observes them. */
  val uiState get() = items

  /** The loading flag, as MainActivity observes it for the bottom bar. */
  val uiEvent get() = isLoading

  fun refresh() = reload()
}
