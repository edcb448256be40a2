package home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.home.MainActivity
import ixvelio.app.valvotec.screen.home.category.TemplateCategoryFragment
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import remote.RemoteConfig
import java.io.File
import java.time.Duration
import support.await
import support.click
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeTemplatesTest {
    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // A failing stop must not turn a passing test into a failure.
        runCatching { server.stop() } // not started in the backend-down test
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Past the safe-click interval, as on a device that has been up a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /**
     * Walks depth-first in child order. EditText is a TextView, so input fields are included,
     * which pickBlank relies on.
     */
    private fun texts(root: View): List<TextView> = when (root) {
        is TextView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The clickable view holding the text [text], once it is shown under [root]. */
    private fun clickable(root: () -> View, text: String): View = await {
        // The text view is often not the clickable view itself, so the search goes up through its
        // parents, starting with the text view. This is null until both the text and a clickable
        // ancestor exist, so await keeps retrying.
        texts(root()).firstOrNull { it.text.toString() == text }?.let { view ->
            generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        }
    }

    private fun tap(activity: MainActivity, text: String) {
        clickable({ activity.window.decorView }, text).performClick()
        // Runs the work the click posted, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFreeTemplateOpensInTheEditor() {
        server.start()
        val activity = launch()
        tap(activity, "Summer")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, started.component?.className)
        // Each opening has its own id, so a second edit of the template is a project of its own.
        val id = started.getParcelableExtra("data", Template::class.java)?.id.orEmpty()
        // The id is passed as the message so that a failing run shows the actual value.
        assertTrue(id, id.startsWith("tpl_trend_1_"))
    }

    /** Picks the template with no size and answers its size dialog with [width] x [height]. */
    private fun pickBlank(activity: MainActivity, width: String, height: String) {
        // Its row is below the first screen: the list is scrolled until it is shown.
        val list = activity.findViewById<RecyclerView>(R.id.rcv_home_service)
        // Scrolls 50 px per try, and await stops as soon as "Blank" is bound.
        await { list.scrollBy(0, 50); texts(list).firstOrNull { it.text.toString() == "Blank" } }
        click(clickable({ activity.window.decorView }, "Blank"))
        // This dialog is the framework AlertDialog, not the appcompat one used elsewhere.
        val dialog = await { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing } }
        // Needs at least two EditTexts: in view order, the first is the width and the second the
        // height.
        val (w, h) = texts(dialog.window!!.decorView).filterIsInstance<EditText>()
        w.setText(width)
        h.setText(height)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTemplateWithNoSizeOpensWithTheSizeAskedForAndAZeroSizeOpensNothing() {
        server.start()
        val activity = launch()
        pickBlank(activity, "0", "")
        // Drains every started activity, so the next nextStartedActivity can only come from the
        // second pick. A width of "0" with an empty height must open no editor.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(LayerEditorActivity::class.java.name in opened)
        pickBlank(activity, "1080", "1920")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, started.component?.className)
        // The entered numbers are kept as given, 1080 by 1920, not reduced.
        assertEquals(AspectRatio(1080, 1920), started.getParcelableExtra("data", Template::class.java)?.aspectRatio)
    }

    @Test
    fun theProChipAndAProTemplateOpenThePremiumPlanForAFreeUser() {
        server.start()
        val activity = launch()
        tap(activity, "Leaves")
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.iv_pro_badge_setting).performClick()
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)
        assertEquals("home_screen", premium.getStringExtra("source"))
    }

    @Test
    fun theChipTurnsFreeWhenTheSubscriptionRunsOut() {
        server.start()
        val chip = launch().findViewById<ImageView>(R.id.iv_pro_badge_setting)
        fun shown() = shadowOf(chip.drawable).createdFromResId
        app.getSharedPreferences("snap_edit", 0).edit()
            .putLong("SUBSCRIPTION_EXPIRED_AT", System.currentTimeMillis() + 3000).commit()
        waitFor("the premium chip") { shown() == R.drawable.im_home_premium_chip }
        waitFor("the free chip") { shown() == R.drawable.im_home_not_premium_chip }
    }

    @Test
    fun seeAllOpensTheCategoryWithItsTemplates() {
        server.start()
        val activity = launch()
        tap(activity, app.getString(R.string.home_see_all))
        assertEquals(R.id.templateCategoryFragment, activity.navController.currentDestination?.id)
        val category = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<TemplateCategoryFragment>().single()
        assertEquals("Trending", category.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        val list = category.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        // Passes only once all three templates of the category are loaded.
        await { list.adapter?.takeIf { it.itemCount == 3 } }
        assertNotNull(clickable({ list }, "Ocean"))
    }

    @Test
    fun theLastTitleLoadsTheNextPage() {
        // Written before launch so that the app reads a page size of 1 when it starts.
        File(app.filesDir, RemoteConfig.FILE_NAME).writeText("""{"KEY_CONFIG": {"templatePagingSize": 1}}""")
        server.start()
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_home_service)
        // Each page holds one category; scrolling binds the last title, which asks for the next
        // page, until the last category of the last page is shown.
        await {
            // Each try jumps to the current last row. A newly loaded page raises itemCount, so the
            // next try goes further.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            texts(list).firstOrNull { it.text.toString() == "Your photo" }
        }
    }

    @Test
    fun withTheBackendDownTheNetworkErrorIsShown() {
        // The server is never started here, so every backend request fails.
        launch()
        // Any shown AlertDialog counts, not only the latest dialog.
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull() }
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.popup_error_network_body),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
