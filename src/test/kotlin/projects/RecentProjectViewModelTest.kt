package projects

import android.os.Looper
import app.valvotec.store.BitmapWriter
import app.valvotec.store.DraftRepository
import app.valvotec.store.RecentTemplateStore
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.home.project.RecentProjectViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecentProjectViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val store by lazy { RecentTemplateStore(app) }
    private val drafts by lazy { DraftRepository(app, BitmapWriter(app)) }

    private fun template(id: String) = Template(id = id, aspectRatio = AspectRatio(1080, 1080), background = null)

    /**
     * Polls for up to 10 s. A null list, not yet loaded, never counts as a match; on timeout the
     * last ids seen are returned so the assertion shows them.
     */
    private fun awaitIds(viewModel: RecentProjectViewModel, until: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 10_000
        var ids = emptyList<String>()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            ids = viewModel.items.value?.map { it.id } ?: emptyList()
            if (viewModel.items.value != null && until(ids)) break
            Thread.sleep(20)
        }
        return ids
    }

    @Test
    fun listsDuplicatesAndDeletesProjects() {
        store.addRecentTemplate(template("p_100"))
        store.addRecentTemplate(template("p_200"))
        // Re-adding p_100 moves it to the front without a second entry: two ids remain.
        store.addRecentTemplate(template("p_100"))
        // On a fresh install, asking for a draft folder makes it and the folders above it.
        File(drafts.getCacheDir("p_200", true), "layer.png").writeText("png")
        val viewModel = RecentProjectViewModel(store, drafts)

        viewModel.refresh()
        // p_100, saved again last, comes first.
        assertEquals(listOf("p_100", "p_200"), awaitIds(viewModel) { it.size == 2 })

        viewModel.duplicateTemplate(template("p_200"))
        val ids = awaitIds(viewModel) { it.size == 3 }
        // The copy's id starts with its source id and "_"; single() fails if there is more than
        // one.
        val copy = ids.single { it.startsWith("p_200_") }
        // Duplicating copies the draft files too, not just the list entry.
        assertTrue(File(drafts.getCacheDir(copy, false), "layer.png").exists())

        // deleteTemplates suspends; runBlocking waits until it is done.
        runBlocking { viewModel.deleteTemplates(listOf(template("p_200"), template(copy))) }
        assertEquals(listOf("p_100"), awaitIds(viewModel) { it.size == 1 })
        // Deleting a project also removes its draft folder.
        assertFalse(File(drafts.getCacheDir("p_200", false)).exists())
    }
}
