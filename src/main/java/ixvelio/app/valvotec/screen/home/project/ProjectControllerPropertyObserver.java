/*
 * Property delegate that makes a ProjectController rebuild its Epoxy models after each assignment.
 * Kotlin's ObservableProperty stores the new value and then calls afterChange. afterChange checks
 * that the property reference is non-null and calls requestModelBuild on the controller. Every
 * kind value, including ones with no case, takes that same path.
 */
package ixvelio.app.valvotec.screen.home.project;

import com.airbnb.epoxy.EpoxyController;

import java.io.Serializable;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

// Rebuilds the controller's models whenever the observed property changes.
public final class ProjectControllerPropertyObserver extends ObservableProperty {
  public final int kind;
  public final ProjectController controller;

  public ProjectControllerPropertyObserver(Serializable initialValue, ProjectController controller, int kind) {
    super(initialValue);
    this.kind = kind;
    this.controller = controller;
  }

  @Override
  public final void afterChange(KProperty property, Object oldValue, Object newValue) {
    EpoxyController controller = this.controller;
    switch (this.kind) {
      case 0:
        Intrinsics.checkNotNullParameter(property, "property");
        // No comparison of oldValue and newValue is made, so assigning an equal value still
        // requests a rebuild.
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
      default:
        Intrinsics.checkNotNullParameter(property, "property");
        controller.requestModelBuild();
        return;
    }
  }
}
