package viewmodel

import androidx.lifecycle.viewModelScope
import app.valvotec.store.HomeDataSource
import home.BaseSubscriptionViewModel
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import network.ResultState

/**
 * The category screen's view model: loads one category with its templates from the backend into
 * uiState, and hands on the template picked in it.
 */
class ProjectViewModel(
    private val dataSource: HomeDataSource,
    subscriptionRepository: SubscriptionRepository
) : BaseSubscriptionViewModel(subscriptionRepository) {

    /**
     * trySend never suspends on this channel; once the default buffer of 64 is full, further picks
     * are dropped.
     */
    private val pickedTemplates = Channel<Template>(Channel.BUFFERED)

    /** Each template picked in the grid, once, for the screen to open. */
    val previewTemplate: Flow<Template> = pickedTemplates.receiveAsFlow()

    /**
     * This keeps the last category so reload can repeat it. It is null before the first load, and
     * then reload does nothing.
     */
    private var category: HomeTemplateCategory? = null

    fun loadCategory(category: HomeTemplateCategory) {
        this.category = category
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(false)
            // A success whose data is null shows an empty list.
            when (val result = dataSource.getCategory(category.id)) {
                is ResultState.Success -> uiState.value = result.data.data ?: emptyList<HomeTemplateCategory>()
                is ResultState.Error -> handleApiError(result)
            }
            // This runs after both success and error results.
            finishLoading()
        }
    }

    override fun reload() {
        category?.let { loadCategory(it) }
    }

    /** The template at this grid position was picked. */
    fun savePreviewTemplate(template: Template, position: Int) {
        // The send result is not checked, so a full buffer drops the pick silently.
        pickedTemplates.trySend(template)
    }
}
