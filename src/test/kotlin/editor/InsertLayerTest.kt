package editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import editor.insertlayer.InsertLayerBottomSheet
import editor.insertlayer.ReplaceBackgroundBottomSheet
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Background
import ixvelio.app.valvotec.data.template.Center
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Image
import ixvelio.app.valvotec.data.template.Position
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerBackgroundView
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.collection.CollectionFragment
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.valvotec.screen.picker.ImagePickerActivity
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unsplash.UnsplashServer
import java.io.File
import java.net.BindException
import java.time.Duration
import support.click
import support.waitFor

/** The insert sheet's tabs (stock photos, graphics) and the background colour, through the editor's views. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InsertLayerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs [body] with the stand-in server [start] starts on its fixed port; other tests may hold the port for a while. */
    private fun <T> withServer(start: () -> T, stop: (T) -> Unit, body: () -> Unit) {
        // The deadline is 90 s with a pause of 2 s between tries, which gives at most about 45
        // attempts to bind the port.
        val end = System.currentTimeMillis() + 90_000
        var server: T? = null
        while (server == null) {
            // Only BindException is retried; any other start failure ends the test at once.
            try { server = start() } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(2000)
            }
        }
        // stop runs even when body fails, freeing the port for the next test.
        try { body() } finally { stop(server) }
    }

    private fun open(): LayerEditorActivity {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The same file name in filesDir is rewritten on every open.
        val file = File(app.filesDir, "layer.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // #336699 is the starting background colour; the colour test's undo waits to get it back.
        val template = Template(
            id = "insert-1", aspectRatio = AspectRatio(1080, 1080), background = Background(color = "#336699"),
            concepts = listOf(Concept(image = Image(file.path, 40, 30), position = Position(0f, 1f, 1f, Center(0.5f, 0.5f))))
        )
        val activity = Robolectric.buildActivity(LayerEditorActivity::class.java, LayerEditorActivity.createIntent(app, template)).setup().get()
        // There is one image layer and two rows: the layer row plus the background row.
        waitFor("layer row") { activity.layerItems.size == 1 && rows(activity).size == 2 }
        return activity
    }

    /**
     * Only the rows the RecyclerView currently has attached are listed.
     */
    private fun rows(activity: LayerEditorActivity): List<View> =
        activity.binding.menuMain.findViewById<RecyclerView>(R.id.rv_layer).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * This is null once the sheet is dismissed, which is what the "sheet closed" waits rely on.
     */
    private fun sheet(activity: LayerEditorActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().firstOrNull()

    /** Opens the insert sheet from the main menu and taps its tab [index]; the pager follows the tap. */
    private fun openTab(activity: LayerEditorActivity, index: Int): InsertLayerBottomSheet {
        click(activity.binding.menuMain.findViewById(R.id.btn_insert))
        waitFor("insert sheet") { sheet(activity)?.view != null }
        val sheet = sheet(activity)!!
        val tabs = sheet.requireView().findViewById<RecyclerView>(R.id.rcv_tab)
        // The tests use tab 0 as the gallery, 1 as graphics and 2 as stock.
        waitFor("tabs") { tabs.childCount == 3 }
        val pager = sheet.requireView().findViewById<ViewPager2>(R.id.viewpager)
        // A newly opened sheet always starts on the first page.
        assertEquals(0, pager.currentItem)
        click(tabs.getChildAt(index))
        // The pager is checked right after the tap, with no wait, so the page change must happen
        // synchronously.
        assertEquals(index, pager.currentItem)
        click(sheet.requireView().findViewById(R.id.btn_expand))
        return sheet
    }

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    /**
     * This returns every match in the subtree, including the view itself; callers take the first.
     */
    private fun View.find(id: Int): List<View> =
        if (this.id == id) listOf(this) else (this as? ViewGroup)?.children()?.flatMap { it.find(id) }.orEmpty()

    /** Picks [name] in the gallery tab of the open sheet (the image picker answers with it). */
    private fun pickFromGallery(activity: LayerEditorActivity, name: String) {
        val gallery = activity.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        click(gallery.requireView())
        // The gallery tap must start the image picker for a result; this call takes that intent
        // out of the queue.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component?.className)
        val photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        val picked = File(app.filesDir, name).apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The pick comes back as a file Uri in the result data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    }

    @Test
    fun aStockSearchShowsOnlyMatchingPhotosNoMatchesClearThemAndATapInsertsOne() = withServer({ UnsplashServer().start() }, { it.stop() }) {
        val activity = open()
        openTab(activity, 2)
        val stock = activity.supportFragmentManager.fragments.filterIsInstance<StockFragment>().single()
        waitFor("collections") { stock.binding.rcvCollection.childCount > 0 }
        fun search(query: String) {
            stock.binding.searchView.setText(query)
            stock.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }

        // A search with no matches clears the photos of the search before it.
        search("skyline")
        waitFor("search results") { stock.binding.rcvPhoto.childCount > 0 }
        search("no such photo")
        // The empty state is read from the controller first; the idle below lets the list drop the
        // rows left from the earlier search.
        waitFor("no results") { stock.photoController.value.items.isEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, stock.binding.rcvPhoto.childCount)

        search("skyline")
        waitFor("search results again") { stock.binding.rcvPhoto.isShown && stock.binding.rcvPhoto.childCount > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // For "skyline" the server's data gives exactly one photo, p2.
        assertEquals(listOf("p2"), stock.photoController.value.items.map { it.id })
        assertEquals(1, stock.binding.rcvPhoto.childCount)

        click(stock.binding.rcvPhoto.getChildAt(0))
        waitFor("stock layer") { activity.layerItems.size == 2 }
        // The inserted layer is found by the title it takes from the stock photo.
        val layer = activity.layerItems.first { it.title == "Sam Roe" } as EditorMenuImageItem
        assertTrue(layer.uri.toString().endsWith("images/photo_2.png"))
        assertFalse(layer.isGraphic)
        assertTrue(activity.preview.layerContainerView.findViewById<View>(layer.layerId) != null)
        waitFor("sheet closed") { sheet(activity) == null }
    }

    @Test
    fun theStockBackReturnsToCollectionsInASheetOpenedAgain() = withServer({ UnsplashServer().start() }, { it.stop() }) {
        val activity = open()
        // The sheet is closed once and opened again, so the back press is checked in a reopened
        // sheet.
        click(openTab(activity, 2).requireView().findViewById(R.id.iv_close))
        waitFor("sheet closed") { sheet(activity) == null }
        val sheet = openTab(activity, 2)
        // An earlier StockFragment may still be registered, so the shown one is picked.
        val stock = activity.supportFragmentManager.fragments.filterIsInstance<StockFragment>().single { it.view?.isShown == true }
        waitFor("collections") { stock.binding.rcvCollection.childCount > 0 }
        click(stock.binding.rcvCollection.getChildAt(0))
        waitFor("collection photos") { stock.binding.rcvPhoto.isShown }
        click(sheet.requireView().findViewById(R.id.iv_back))
        waitFor("collections again") { stock.binding.rcvCollection.isShown && !stock.binding.rcvPhoto.isShown }
    }

    @Test
    fun aGraphicInsertsAsALayerAndTheMenuComesBack() = withServer({ BackendServer().start() }, { it.stop() }) {
        val activity = open()
        // The menu as the user left it (dragged lower); the sheet raises it while open.
        activity.binding.menuLayout.updateLayoutParams { height = 300 }
        waitFor("menu laid out") { activity.binding.menuLayout.height == 300 }
        openTab(activity, 1)
        val graphic = activity.supportFragmentManager.fragments.filterIsInstance<GraphicFragment>().single()
        val list = graphic.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        waitFor("graphics") { list.childCount > 0 }

        click(list.getChildAt(0))
        waitFor("graphic layer") { activity.layerItems.size == 2 }
        val layer = activity.layerItems.filterIsInstance<EditorMenuImageItem>().single { it.isGraphic }
        assertTrue(layer.uri.toString().contains("images/thumb_blue.png"))
        waitFor("sheet closed") { sheet(activity) == null }
        // The sheet's dismiss callback brings the menu back to the height it had before.
        waitFor("menu height") { activity.binding.menuLayout.height == 300 }
        // An enabled undo shows that the insert was recorded.
        assertTrue(activity.binding.undo.isEnabled)
    }

    @Test
    fun aPhotoFromTheGalleryTabInsertsAsALayer() {
        val activity = open()
        openTab(activity, 0)
        pickFromGallery(activity, "picked.png")
        waitFor("gallery layer") { activity.layerItems.size == 2 }
        // A gallery layer takes the gallery tab's string as its title.
        val layer = activity.layerItems.single { it.title == app.getString(R.string.insert_layer_tab_gallery) }
        assertTrue(activity.preview.layerContainerView.findViewById<View>(layer.layerId) != null)
        waitFor("sheet closed") { sheet(activity) == null }
    }

    @Test
    fun replaceInALayersMenuSwapsItsImageAndTheNextSheetStartsAfresh() {
        val activity = open()
        val layerId = activity.layerItems.single().layerId
        click(rows(activity).first())
        waitFor("image menu") { activity.binding.menuImage.isShown }
        click(activity.binding.menuImage.find(R.id.btn_replace).first())
        waitFor("replace sheet") { sheet(activity)?.view != null }
        assertEquals(app.getString(R.string.common_replace_layer), sheet(activity)!!.requireView().findViewById<TextView>(R.id.title).text)
        pickFromGallery(activity, "replacement.png")
        waitFor("layer replaced") { activity.layerItems.single().title == app.getString(R.string.insert_layer_tab_gallery) }
        // Replacing keeps the layer's id; only its image changes.
        assertEquals(layerId, activity.layerItems.single().layerId)
        waitFor("sheet closed") { sheet(activity) == null }
        // The sheet opened next waits for a new pick instead of taking the last one again.
        click(activity.binding.menuImage.find(R.id.btn_replace).first())
        waitFor("replace sheet again") { sheet(activity)?.view != null }
        // The sheet stays visible after a second of idling, which shows it did not reuse the
        // earlier pick and close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(sheet(activity)?.isVisible == true)
    }

    @Test
    fun aColourFromTheBackgroundMenuReplacesTheBackground() {
        val activity = open()
        click(rows(activity).last())
        waitFor("background menu") { activity.binding.menuBackground.isShown }
        val colours = activity.binding.menuBackground.binding.rvColor
        waitFor("colours") { colours.childCount > 1 }
        // The second swatch is black, as the next assertion expects.
        click(colours.getChildAt(1))
        assertEquals("#000000", activity.layerController.backgroundItem.color)
        assertTrue(activity.binding.undo.isEnabled)
        click(activity.binding.undo)
        // Undo brings back the template's starting colour.
        waitFor("colour undone") { activity.layerController.backgroundItem.color == "#336699" }
    }

    @Test
    fun aCollectionBackgroundReplacesTheBackgroundAndDeleteClearsIt() {
        val activity = open()
        click(rows(activity).last())
        waitFor("background menu") { activity.binding.menuBackground.isShown }
        click(activity.binding.menuBackground.find(R.id.btn_replace).first())
        // The lookup runs again each time because the fragment appears only after the sheet opens.
        val backgrounds = { activity.supportFragmentManager.fragments.filterIsInstance<CollectionFragment>().singleOrNull()?.view as RecyclerView? }
        waitFor("collection tab") { (backgrounds()?.childCount ?: 0) > 0 }
        click(backgrounds()!!.getChildAt(0))
        waitFor("background image") { activity.layerController.backgroundItem.uri != null }
        // The first collection entry is this bundled asset.
        assertEquals("file:///android_asset/backgrounds/black-white/nordwood-themes-nDd3dIkkOLo-unsplash.jpg", activity.layerController.backgroundItem.uri.toString())
        // Setting an image background clears the colour.
        assertEquals(null, activity.layerController.backgroundItem.color)
        // The bundled picture is read and drawn.
        val view = activity.preview.allViews.filterIsInstance<LayerBackgroundView>().single()
        waitFor("background drawn") { view.backgroundBitmap != null }
        waitFor("sheet closed") { activity.supportFragmentManager.fragments.none { it is ReplaceBackgroundBottomSheet } }

        // Delete clears both the image and the colour, and undo brings the image back.
        click(activity.binding.menuBackground.find(R.id.option_delete).first())
        assertEquals(null, activity.layerController.backgroundItem.uri)
        assertEquals(null, activity.layerController.backgroundItem.color)
        click(activity.binding.undo)
        waitFor("background back") { activity.layerController.backgroundItem.uri != null }
    }
}
