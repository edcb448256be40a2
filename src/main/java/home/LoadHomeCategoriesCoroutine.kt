/*
 * Loads one page of home categories into the view model. When offline it reports a network error
 * and stops. Otherwise it fetches the page at the stored url, appends categories whose id is not
 * yet listed, and stores the next-page url. The url is cleared while the request runs and put back
 * on error, so a failed page can be requested again. Loading is set before the request and
 * finished after a short pause.
 */
package home

import com.android.billingclient.api.AppUtils
import kotlinx.coroutines.delay
import network.ResultState
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.data.HomeCategoryResponse
import ixvelio.app.valvotec.data.HomeTemplateCategory
import errorstate.NetworkError

suspend fun LoadHomeCategoriesCoroutine(viewModel: TemplateViewModel) {
    if (!AppUtils.isNetworkConnected(ValvoTecApplication.appContext)) {
        viewModel.showNetworkError(NetworkError())
        return
    }
    viewModel.setLoading(true)
    val pageUrl = viewModel.url ?: ""
    // On success the url becomes the response's next page, and on error it is restored to pageUrl.
    // Any other result leaves it null.
    viewModel.url = null

    when (val result = viewModel.categoryRepository.getHomeCategories(pageUrl)) {
        is ResultState.Success<*> -> {
            val response: HomeCategoryResponse = result.data as HomeCategoryResponse
            viewModel.url = response.nextPage
            val currentCategories = viewModel.categoryList
            val mutableList = currentCategories.value.toMutableList()
            val page: List<HomeTemplateCategory> =
                response.data ?: emptyList()

            val newCategories = ArrayList<HomeTemplateCategory>()
            for (category in page) {
                // check trung lap
                val exists = mutableList.any { it.id == category.id }
                if (!exists) {
                    newCategories.add(category)
                }
            }
            mutableList.addAll(newCategories)

            // Loops until compareAndSet succeeds against the value just read, so the built list is
            // always stored.
            while (true) {

                val current = currentCategories.value
                if (currentCategories.compareAndSet(current,
                        mutableList)
                ) break
            }
        }

        is ResultState.Error -> {
            viewModel.handleApiError(result)
            viewModel.url = pageUrl
        }

        else -> {}
    }
    // The 200 ms pause comes before finishLoading on every path except the offline return.
    delay(200L)
    viewModel.finishLoading()
}
