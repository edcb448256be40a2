/*
 * Wraps a property value so that each assignment asks a list controller to rebuild its models,
 * with controllerType choosing which controller class the stored controller is cast to.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import ixvelio.app.valvotec.screen.home.view.HomeTopActionController;
import ixvelio.app.valvotec.screen.picker.AlbumPickerController;
import support.Checks;

public final class ControllerRebuildProperty<T> extends ObservableProperty<T> {
    public final int controllerType;
    public final EpoxyController controller;

    public ControllerRebuildProperty(T initialValue, EpoxyController controller, int controllerType) {
        super(initialValue);
        this.controllerType = controllerType;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty<?> propertyRef, T obj, T obj2) {
        // Old and new values are ignored, and Kotlin's ObservableProperty calls this after each
        // set, so assigning the same value again still rebuilds; a controller of another class
        // than controllerType names throws ClassCastException.
        switch (this.controllerType) {
            case 0:
                Checks.checkNotNullParameter(propertyRef, "property");
                ((StockCollectionController) this.controller).requestModelBuild();
                break;
            case 1:
                Checks.checkNotNullParameter(propertyRef, "property");
                ((StockPhotoController) this.controller).requestModelBuild();
                break;
            case 2:
                Checks.checkNotNullParameter(propertyRef, "property");
                ((HomeTopActionController) this.controller).requestModelBuild();
                break;
            // Any controllerType other than 0, 1 or 2, negatives included, is treated as an
            // AlbumPickerController.
            default:
                Checks.checkNotNullParameter(propertyRef, "property");
                ((AlbumPickerController) this.controller).requestModelBuild();
                break;
        }
    }
}
