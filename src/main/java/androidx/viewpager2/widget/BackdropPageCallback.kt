package androidx.viewpager2.widget

import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import premium.HistoryItem

/** Page callback of the premium screen's backdrop: remembers the page shown, so auto-scroll goes on from a swiped page. */
class BackdropPageCallback(private val activity: PremiumPlanActivity, private val historyItem: HistoryItem) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Swipes and set pages both land here, so current matches the page shown.
        historyItem.current = position
    }
}
