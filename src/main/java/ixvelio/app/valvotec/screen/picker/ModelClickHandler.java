/*
 * Epoxy click listener that sends a tapped item to one of three ImagePickerController handlers,
 * chosen by the action code given at construction. Code 0 handles image items, 1 the camera item,
 * and any other value the permission item. Each case casts the model and holder to that item's
 * types.
 */
package ixvelio.app.valvotec.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import items.CameraItemHolder;
import items.CameraItemModel;
import items.ImageItemHolder;
import items.ImageItemModel;
import items.PermissionItemHolder;
import items.PermissionItemModel;

public final class ModelClickHandler implements OnModelClickListener {
    public final int action;
    public final ImagePickerController controller;

    public ModelClickHandler(ImagePickerController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object holder, View clickView, int position) {
        // The code must match the item the listener is attached to, or the cast throws
        // ClassCastException.
        switch (action) {
            case 0:
                ImagePickerController.onImageTapped(controller, (ImageItemModel) model, (ImageItemHolder) holder,
                        clickView, position);
                return;
            case 1:
                ImagePickerController.onCameraTapped(controller, (CameraItemModel) model, (CameraItemHolder) holder,
                        clickView, position);
                return;
            default:
                ImagePickerController.onPermissionRequested(controller, (PermissionItemModel) model,
                        (PermissionItemHolder) holder, clickView, position);
                return;
        }
    }
}
