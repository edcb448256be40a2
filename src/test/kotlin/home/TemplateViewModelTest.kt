package home

import android.os.Looper
import app.valvotec.store.AuthRepository
import app.valvotec.store.HomeDataSource
import app.valvotec.store.ProjectRepository
import backend.BackendServer
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.repository.SubscriptionRepository
import network.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TemplateViewModelTest {
    /**
     * One server per test instance. It is started in setUp and stopped in tearDown, so each test
     * starts from the server's initial responses.
     */
    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun viewModel(): TemplateViewModel {
        // The page URL asserted below starts with server.base, so this base_endpoint resource must
        // point at the local test server.
        val api = Retrofit.Builder().baseUrl(app.getString(R.string.base_endpoint))
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        return TemplateViewModel(HomeDataSource(api), AuthRepository(app), SubscriptionRepository(app, ProjectRepository, api))
    }

    private fun awaitCategories(viewModel: TemplateViewModel, count: Int): List<String> {
        // Polls for up to 10 s. Idling the main looper delivers posted results, and the 20 ms
        // sleep lets background network threads progress. On timeout it returns the partial list,
        // so the assertion shows what did arrive.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.categoryList.value.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.categoryList.value.map { it.id }
    }

    @Test
    fun loadsTheCategoriesPageByPageFromTheBackend() {
        // The paging size of 3 is written before the view model is built, so it is already present
        // for the first request.
        File(app.filesDir, RemoteConfig.FILE_NAME).writeText("""{"KEY_CONFIG": {"templatePagingSize": 3}}""")
        val viewModel = viewModel()
        assertEquals(listOf("trending", "birthday", "sale"), awaitCategories(viewModel, 3))
        // After the first three categories, url names page 1 with page_size 3.
        assertEquals("${server.base}api/templates/v1/categories?page=1&page_size=3", viewModel.url)

        viewModel.reload()
        assertEquals(listOf("trending", "birthday", "sale", "cutout"), awaitCategories(viewModel, 4))
        // url is null once the fourth and last category has loaded.
        assertNull(viewModel.url)
    }
}
