package listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A row click that hands the row's item to a listener (kind 6: the plan list). */
public final class ItemClickListener implements View.OnClickListener {
    private final int kind;
    private final Function1<Object, ?> listener;
    private final Object item;

    public ItemClickListener(int kind, Function1<Object, ?> listener, Object item) {
        this.kind = kind;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Every click passes the same item captured at construction, and the listener's result is
        // ignored.
        listener.invoke(item);
    }
}
