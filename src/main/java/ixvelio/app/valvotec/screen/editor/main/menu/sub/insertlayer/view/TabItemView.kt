package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A tab of the sheet's tab strip: its title, shown selected or not. */
class TabItemView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        // 12 dp at the sides and 6 dp above and below; at density 3 that is 36 and 18 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setItem(item: TabItem) {
        setText(item.tab.titleRes)
        isSelected = item.selected
        // Unselected tabs are drawn at half opacity.
        alpha = if (item.selected) 1f else 0.5f
    }
}
