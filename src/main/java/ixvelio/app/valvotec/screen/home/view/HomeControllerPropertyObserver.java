/*
 * Property delegate that makes a BaseHomeEpoxyController rebuild its Epoxy models after each
 * assignment. Kotlin's ObservableProperty stores the new value and then calls afterChange.
 * afterChange checks that the property reference is non-null and calls requestModelBuild. The kind
 * passed to the constructor picks a switch case, but all cases and the default do the same.
 */
package ixvelio.app.valvotec.screen.home.view;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

// Rebuilds the controller's models whenever the observed property changes.
public final class HomeControllerPropertyObserver<T> extends ObservableProperty<T> {
  public final int kind;
  public final BaseHomeEpoxyController controller;

  public HomeControllerPropertyObserver(T initialValue, BaseHomeEpoxyController baseHomeEpoxyController, int kind) {
    super(initialValue);
    this.kind = kind;
    this.controller = baseHomeEpoxyController;
  }

  public HomeControllerPropertyObserver(T initialValue, BaseHomeEpoxyController baseHomeEpoxyController) {
    // Two-argument form, with kind fixed at 0.
    this(initialValue, baseHomeEpoxyController, 0);
  }

  @Override
  public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
    EpoxyController controller = this.controller;
    switch (this.kind) {
      case 0:
        Intrinsics.checkNotNullParameter(property, "property");
        // The old and new values are never compared, so an equal assignment still requests a
        // rebuild.
        controller.requestModelBuild();
        return;
      case 1:
        Intrinsics.checkNotNullParameter(property, "property");
        controller.requestModelBuild();
        return;
      case 2:
        Intrinsics.checkNotNullParameter(property, "property");
        controller.requestModelBuild();
        return;
      case 3:
        Intrinsics.checkNotNullParameter(property, "property");
        controller.requestModelBuild();
        return;
      default:
        Intrinsics.checkNotNullParameter(property, "property");
        controller.requestModelBuild();
        return;
    }
  }
}
