package views;

import androidx.core.view.KeyEventDispatcher;

/** The component whose own key dispatch runs when nothing else takes the key. */
public interface KeyEventDispatcherComponent extends KeyEventDispatcher.Component {
}
