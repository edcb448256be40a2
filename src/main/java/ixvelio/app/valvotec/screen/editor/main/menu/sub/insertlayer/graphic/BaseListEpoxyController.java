package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic;

import com.airbnb.epoxy.EpoxyController;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Epoxy controller over a list of items with an item click callback (item, position); setting
 * either rebuilds the models.
 */
public abstract class BaseListEpoxyController<T> extends EpoxyController {
    /**
     * Empty until set, so a build before setItems adds no models.
     */
    private List<? extends T> items = Collections.emptyList();
    /**
     * Null until set; cells built while it is null ignore taps.
     */
    private Function2<? super T, ? super Integer, Unit> callback;

    public List<T> getItems() {
        return (List<T>) items;
    }

    public void setItems(List<? extends T> items) {
        this.items = items;
        // Every assignment schedules a rebuild, even when the same list is set again.
        requestModelBuild();
    }

    public Function2<? super T, ? super Integer, Unit> getCallback() {
        return callback;
    }

    public void setCallback(Function2<? super T, ? super Integer, Unit> callback) {
        this.callback = callback;
        // Cells read the callback when tapped, yet a rebuild is still requested.
        requestModelBuild();
    }
}
