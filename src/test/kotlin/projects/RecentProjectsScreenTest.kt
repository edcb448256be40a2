package projects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.valvotec.store.RecentTemplateStore
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Center
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Image
import ixvelio.app.valvotec.data.template.Position
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.home.MainActivity
import ixvelio.app.valvotec.screen.home.project.RecentProjectFragment
import ixvelio.app.valvotec.screen.home.view.RecentTemplateItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import utils.MagicUtils
import java.io.File
import java.time.Duration
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class RecentProjectsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val store by lazy { RecentTemplateStore(app) }

    private fun template(id: String) = Template(id = id, title = id, aspectRatio = AspectRatio(1080, 1080), background = null)

    /** MainActivity on its Projects tab, once the saved projects are listed. */
    private fun projectsTab(count: Int): Pair<MainActivity, RecentProjectFragment> {
        // Launched with the app's launch intent, as from the home screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        activity.binding.bottomNav.selectedItemId = R.id.projects
        // The fragment lives in the child manager of the primary navigation fragment.
        val fragment = await {
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
                ?.fragments?.filterIsInstance<RecentProjectFragment>()?.firstOrNull()
        }
        await { fragment.binding.rcvList.adapter?.takeIf { it.itemCount == count } }
        return activity to fragment
    }

    /**
     * Advances the clock 600 ms a round and returns the first non-null value; unlike the other
     * wait helpers, a timeout after 10 s throws.
     */
    private fun <T> await(found: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Past the safe-click interval each round, as between two taps on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown in time")
    }

    /** The ids of the projects on screen, in list order, once there are [count]. */
    private fun shown(fragment: RecentProjectFragment, count: Int): List<String> = await {
        // Ids are returned only once every position has a bound RecentTemplateItemView; without an
        // adapter the range is empty.
        val list = fragment.binding.rcvList
        (0 until (list.adapter?.itemCount ?: -1)).map {
            (list.findViewHolderForAdapterPosition(it)?.itemView as? RecentTemplateItemView)?.item?.id
        }.takeIf { it.size == count && null !in it }?.filterNotNull()
    }

    /**
     * Works only for positions bound on screen; otherwise the !! throws.
     */
    private fun item(fragment: RecentProjectFragment, position: Int): RecentTemplateItemView =
        fragment.binding.rcvList.findViewHolderForAdapterPosition(position)!!.itemView as RecentTemplateItemView

    /**
     * Advances 1 s first so each tap lands past the safe-click interval of the last one, then runs
     * the work the click posted.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsNewestFirstAndDeletesTheCheckedOneInSelectMode() {
        // The last saved project comes first, whatever its id.
        store.addRecentTemplate(template("p_200"))
        store.addRecentTemplate(template("p_100"))
        val (_, fragment) = projectsTab(2)
        assertEquals(listOf("p_100", "p_200"), shown(fragment, 2))
        // The store keeps the same newest-first order as the screen.
        assertEquals(listOf("p_100", "p_200"), store.readRecentTemplates().map { it.id })

        tap(fragment.binding.select)
        // Row 0 is p_100, the newest.
        tap(item(fragment, 0).binding.checkbox)
        assertTrue(fragment.binding.delete.isEnabled)
        tap(fragment.binding.delete)

        assertEquals(listOf("p_200"), shown(fragment, 1))
        assertEquals(listOf("p_200"), store.readRecentTemplates().map { it.id })
    }

    @Test
    fun selectHidesTheBottomBarAndCancelLeavesSelectMode() {
        store.addRecentTemplate(template("p_100"))
        val (activity, fragment) = projectsTab(1)
        tap(fragment.binding.select)
        // In select mode the button reads Cancel and the bottom bar hides; a second tap restores
        // both and hides the menu.
        assertEquals(app.getString(R.string.common_cancel), fragment.binding.select.text.toString())
        assertFalse(activity.binding.bottomNav.isVisible)
        tap(fragment.binding.select)
        assertFalse(fragment.binding.layoutMenu.isVisible)
        assertEquals(app.getString(R.string.select), fragment.binding.select.text.toString())
        assertTrue(activity.binding.bottomNav.isVisible)
    }

    @Test
    fun theFirstSavedProjectIsAnnouncedOnceOnHomeAndTheNoticeOpensProjects() {
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = controller.get()
        // The first project is saved while the editor is in front; Home then shows again.
        store.addRecentTemplate(template("p_100"))
        // Pausing and resuming stands for coming back to Home; the notice is checked on resume.
        controller.pause().resume()
        val notice = await { activity.firstProjectSnackbar.view.allViews.firstOrNull { it.id == R.id.tv_title && it.isShown } }
        assertEquals(app.getString(R.string.home_save_first_project), (notice as android.widget.TextView).text.toString())

        // The notice's title sits inside the clickable view, so the tap goes to its parent.
        tap(notice.parent as View)
        assertEquals(R.id.projectFragment, activity.navController.currentDestination?.id)
        assertEquals(R.id.projects, activity.binding.bottomNav.selectedItemId)
        // The notice must be gone before Home is shown again.
        await { activity.firstProjectSnackbar.takeIf { !it.isShownOrQueued } }
        tap(activity.binding.bottomNav.findViewById(R.id.home))
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        // A second return to Home must not announce the project again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.firstProjectSnackbar.isShownOrQueued)
    }

    @Test
    fun duplicateInTheProjectPopupAddsACopy() {
        store.addRecentTemplate(template("p_100"))
        val (_, fragment) = projectsTab(1)

        tap(item(fragment, 0).binding.ivMore)
        val popup = shadowOf(app).latestPopupWindow
        tap(popup.contentView.findViewById(R.id.tv_duplicate))

        val ids = shown(fragment, 2)
        // The copy is listed first, ahead of its source.
        assertTrue(ids.toString(), ids[0].startsWith("p_100_") && ids[1] == "p_100")
        assertEquals(ids, store.readRecentTemplates().map { it.id })
    }

    @Test
    fun openingAProjectStartsTheEditorWithItsTemplate() {
        store.addRecentTemplate(template("p_100"))
        val (activity, fragment) = projectsTab(1)

        tap(item(fragment, 0))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, started.component?.className)
        assertEquals("p_100", started.getParcelableExtra("data", Template::class.java)?.id)
    }

    @Test
    fun tenProjectsShowTheUpgradeBannerToAFreeUser() {
        (10..19).forEach { store.addRecentTemplate(template("p_$it")) }
        val (_, fragment) = projectsTab(10)
        assertEquals(View.VISIBLE, fragment.binding.select.visibility)
        // At ten projects a user without premium sees the upgrade banner.
        assertEquals(View.VISIBLE, fragment.binding.layoutUpgradePro.visibility)
    }

    @Test
    fun deletingSeveralProjectsSaysHowMany() {
        listOf("p_100", "p_200", "p_300").forEach { store.addRecentTemplate(template(it)) }
        val (_, fragment) = projectsTab(3)
        // Waits until all three rows are bound before tapping their checkboxes.
        shown(fragment, 3)
        tap(fragment.binding.select)
        // Positions 0 and 1 are p_300 and p_200, newest first, so only p_100 stays.
        tap(item(fragment, 0).binding.checkbox)
        tap(item(fragment, 1).binding.checkbox)
        tap(fragment.binding.delete)

        assertEquals(listOf("p_100"), shown(fragment, 1))
        assertEquals("2 projects deleted", fragment.binding.deletedText.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSavedProjectWithAnImageLayerReopensAndDuplicatesAfterItsThumbnailIsDrawn() {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(app.filesDir, "layer.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val concept = Concept(image = Image(file.path, 40, 30), position = Position(0f, 1f, 1f, Center(0.5f, 0.5f)))
        // The editor shows the layer and its list thumbnail, is changed (the layer locked) and left.
        val editor = Robolectric.buildActivity(LayerEditorActivity::class.java,
            LayerEditorActivity.createIntent(app, template("p_100").copy(concepts = listOf(concept)))).setup().get()
        // Waits until both ic_lock views exist, then taps the first one.
        val lock = await { editor.binding.menuMain.allViews.filter { it.id == R.id.ic_lock }.toList().takeIf { it.size == 2 }?.first() }
        tap(lock)
        editor.onBackPressed()
        // Leaving the editor saves the project in the background.
        waitFor("saved project") { store.readRecentTemplates().isNotEmpty() }

        // The Projects tab draws the project's thumbnail from the layer's image.
        val (activity, fragment) = projectsTab(1)
        // The thumbnail file appears only after the Projects tab has drawn it.
        await { MagicUtils.getCacheFile(store.readRecentTemplates().single().cacheThumbnailName).takeIf { it.exists() } }
        tap(item(fragment, 0))
        // The editor is rebuilt from the intent the tap started.
        val reopened = Robolectric.buildActivity(LayerEditorActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        await { reopened.binding.menuMain.allViews.filter { it.id == R.id.ic_lock }.toList().takeIf { it.size == 2 } }
        // Drawing the editor fails on a freed image.
        val screen = reopened.window.decorView
        // Drawn before and after the duplicate, so duplicating must leave the open editor's image
        // usable.
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))

        tap(item(fragment, 0).binding.ivMore)
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tv_duplicate))
        assertEquals(2, shown(fragment, 2).size)
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
    }
}
