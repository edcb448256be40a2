package editor.insertlayer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.collection.CollectionFragment
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.InsertTab

/** The sheet's pager adapter: one page per tab, in the tabs' order. */
class InsertLayerPagerAdapter(activity: FragmentActivity, private val tabs: List<InsertTab>) : FragmentStateAdapter(activity) {

    /**
     * The page count follows the tabs list; an empty list shows no pages.
     */
    override fun getItemCount(): Int = tabs.size

    /**
     * The adapter may ask again after a page is dropped, so each call builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment =
        when (tabs[position]) {
            InsertTab.GALLERY -> GalleryFragment()
            InsertTab.GRAPHIC -> GraphicFragment()
            InsertTab.STOCK -> StockFragment()
            InsertTab.COLLECTION -> CollectionFragment()
        }
}
