/*
 * Shows a deletion notice on the fragment for 1.5 seconds and then hides it. A count of 0 or 1
 * uses the single text, while larger counts use the plural text with the number, such as 4.
 */
package ixvelio.app.valvotec.screen.home.project

import android.view.View
import kotlinx.coroutines.delay
import ixvelio.app.valvotec.R

suspend fun showDeletedMessage(fragment: RecentProjectFragment, deletedCount: Int) {
    fragment.binding.deletedText.text =
      if (deletedCount <= 1) {
        fragment.getString(R.string.deleted)
      } else {
        fragment.getString(R.string.multiple_deleted, deletedCount.toString())
      }
    fragment.binding.layoutDeleted.visibility = View.VISIBLE
    delay(1500)
    fragment.binding.layoutDeleted.visibility = View.GONE
}
