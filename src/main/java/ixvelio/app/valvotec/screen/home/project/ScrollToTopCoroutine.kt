/*
 * Waits 150 ms, then smoothly scrolls the fragment's list to position 0.
 */
package ixvelio.app.valvotec.screen.home.project

import kotlinx.coroutines.delay

suspend fun scrollToTop(fragment: RecentProjectFragment) {
    delay(150)
    fragment.binding.rcvList.smoothScrollToPosition(0)
}
