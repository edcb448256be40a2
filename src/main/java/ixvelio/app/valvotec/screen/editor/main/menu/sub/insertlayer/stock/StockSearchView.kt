package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * The stock tab's search box: reports each text change, and the text when search is pressed.
 */
class StockSearchView(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    /** The typed text, empty before any is set. */
    override fun getText(): Editable = super.getText() ?: Editable.Factory.getInstance().newEditable("")

    fun setTextChangeListener(listener: (Editable?) -> Unit) {
        // Each call adds another watcher; earlier ones keep firing.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Reports once per edit, after the change, with the whole text.
            override fun afterTextChanged(s: Editable?) = listener(s)
        })
    }

    fun setPerformSearch(listener: (String) -> Unit) {
        // Replaces any earlier editor action listener.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search action is consumed; other actions return false so default
                // handling goes on.
                listener(text?.toString().orEmpty())
                true
            } else {
                false
            }
        }
    }
}
