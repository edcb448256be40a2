package base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.editor.actions.TemplateEditorViewModel

/**
 * Lazy view model of an activity, by index (4: the template editor), from the activity's
 * ViewModelProvider.
 */
class ViewModelInitializer<T : ViewModel>(private val owner: ComponentActivity, private val index: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        // Uses the activity's store and factory, so the instance is shared with the activity and
        // survives rotation; other indexes throw.
        4 -> ViewModelProvider(owner)[TemplateEditorViewModel::class.java] as T
        else -> error("No view model for index $index")
    }
}
