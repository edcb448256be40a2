/*
 * Click handler that passes one HomeTemplateCategory to a callback on a BaseHomeEpoxyController.
 * kind 0 routes the click to the more callback. Any other kind routes it to the see-all callback.
 * When the chosen callback is null the click does nothing.
 */
package ixvelio.app.valvotec.screen.home.view;

import android.view.View;

import ixvelio.app.valvotec.data.HomeTemplateCategory;

public final class CategoryClickListener implements View.OnClickListener {
  public final int kind;

  public final BaseHomeEpoxyController controller;

  public final HomeTemplateCategory category;

  public CategoryClickListener(BaseHomeEpoxyController baseHomeEpoxyController, HomeTemplateCategory category, int kind) {
    this.kind = kind;
    this.controller = baseHomeEpoxyController;
    this.category = category;
  }

  @Override
  public final void onClick(View view) {
    HomeTemplateCategory category = this.category;
    BaseHomeEpoxyController baseHomeEpoxyController = this.controller;
    switch (this.kind) {
      case 0:
        // Callbacks are read at click time, so one set after this listener was built still
        // receives the click.
        if (baseHomeEpoxyController.getMoreCallback() != null) baseHomeEpoxyController.getMoreCallback().invoke(category);
        return;
      default:
        if (baseHomeEpoxyController.getSeeAllCallback() != null) baseHomeEpoxyController.getSeeAllCallback().invoke(category);
        return;
    }
  }
}
