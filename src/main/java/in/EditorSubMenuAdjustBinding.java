package in;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

import ixvelio.app.valvotec.R;

import viewbinding.EditorSubMenuTopBinding;

/**
 * Binding of editor_sub_menu_adjust.
 */
public final class EditorSubMenuAdjustBinding implements ViewBinding {
    /**
     * root is the view handed to bind; it is not looked up.
     */
    public final View root;
    public final EpoxyRecyclerView menu;
    public final Slider slider;
    public final EditorSubMenuTopBinding viewTop;

    private EditorSubMenuAdjustBinding(View root, EpoxyRecyclerView menu, Slider slider, EditorSubMenuTopBinding viewTop) {
        this.root = root;
        this.menu = menu;
        this.slider = slider;
        this.viewTop = viewTop;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EditorSubMenuAdjustBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception names the first missing view.
        int id = R.id.menu;
        EpoxyRecyclerView menu = ViewBindings.findChildViewById(rootView, id);
        if (menu != null) {
            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider != null) {
                id = R.id.view_top;
                // view_top is an included layout, so the found view is bound as its own
                // EditorSubMenuTopBinding.
                View viewTop = ViewBindings.findChildViewById(rootView, id);
                if (viewTop != null) {
                    return new EditorSubMenuAdjustBinding(rootView, menu, slider, EditorSubMenuTopBinding.bind(viewTop));
                }
            }
        }
        // This is reached only when a required child view is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
