/*
 * One function object serves three home-screen callbacks, chosen by kind. Kind 0 handles a click
 * by selecting the projects tab and dismissing the first-project snackbar. Kind 1 shows or hides
 * the bottom navigation from a Boolean. Any other kind takes a list, and the first time it holds
 * exactly one item, fills the activity's snackbar with a custom layout and shows it at the top.
 * That snackbar routes taps to a kind-0 instance and schedules DelayedStatusCoroutine to dismiss
 * it.
 */
package home

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import kotlinx.coroutines.launch
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.home.MainActivity
import units.dpToPx
import views.setOnClick

class MainScreenLambda(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
   override operator fun invoke(p1: Any?) {
      // Each branch casts p1 to the type its kind expects, and a mismatched argument throws
      // ClassCastException.
      when (kind) {
         0 -> {
            val it = p1 as View
            activity.binding.bottomNav.selectedItemId = R.id.projects
            if (activity.firstProjectSnackbar.isShownOrQueued) activity.firstProjectSnackbar.dismiss()
            return Unit
         }
         1 -> {
            val it = p1 as Boolean
            activity.binding.bottomNav.visibility = if (it) View.VISIBLE else View.GONE
            return Unit

         }
         else -> {
            // Show a one-time snackbar once the first project exists
            val it = p1 as List<*>?
            if (it != null && it.size == 1) {
               // The flag is read and written in the same "snap_edit" preferences file, so the
               // snackbar appears once until the preferences are cleared. It is written before
               // inflation, so a failure below still counts as shown.
               if (!ValvoTecApplication.appContext.getSharedPreferences("snap_edit",
                     Context.MODE_PRIVATE).getBoolean("IS_FIRST_PROJECT_SHOWN", false)
               ) {
                  ValvoTecApplication.appContext.getSharedPreferences("snap_edit",
                     Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_PROJECT_SHOWN", true).apply()
                  val snackBar =
                     activity.layoutInflater.inflate(R.layout.home_save_first_project_snack_bar,
                        null as ViewGroup?,
                        false)
                  // A missing tv_title aborts with the resource name in the exception instead of
                  // showing a half-built snackbar.
                  val tvTitle = ViewBindings.findChildViewById<TextView>(snackBar, R.id.tv_title)
                  if (tvTitle == null) {
                     val missingId = snackBar.resources.getResourceName(R.id.tv_title)
                     throw NullPointerException("Missing required view with ID: $missingId")
                  } else {
                     val root = snackBar as LinearLayout
                     // The snackbar's own background is made transparent so the inflated layout
                     // supplies the look.
                     activity.firstProjectSnackbar.view.setBackgroundColor(Color.TRANSPARENT)
                     val message = activity.getString(R.string.home_save_first_project)
                     val builder = SpannableStringBuilder()
                     builder.append(message)
                     // The message string must be at least 14 characters long for the span range
                     // below to be valid.
                     val color =
                        ContextCompat.getColor(activity, R.color.purple_400)
                     // Colours only the trailing 14 characters.
                     builder.setSpan(ForegroundColorSpan(color), message.length - 14, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                     tvTitle.text = SpannedString(builder)
                     val snack = activity.firstProjectSnackbar.view
                     // Pads 60 dp at the top, converted to pixels by dpToPx.
                     val padding = 60.0f
                     (snack as SnackbarLayout).setPadding(0, padding.dpToPx(), 0, 0)
                     // Tapping the layout runs kind 0, which switches to projects and dismisses
                     // the snackbar.
                     root.setOnClick(MainScreenLambda(activity, 0))
                     // Index 0 places the layout ahead of the snackbar's existing children.
                     snack.addView(snackBar, 0)
                     val lp =
                        (snack.layoutParams as FrameLayout.LayoutParams)
                     // The snackbar shows at the top of the screen.
                     lp.gravity = Gravity.TOP
                     activity.firstProjectSnackbar.show()
                     // Launched on the activity's lifecycle scope, so the pending dismissal is
                     // cancelled if the activity is destroyed first.
                     activity.lifecycleScope.launch {
                        DelayedStatusCoroutine(activity)
                     }
                  }
               }
            }

            return Unit
         }
      }
   }
}
