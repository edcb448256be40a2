/*
 * Inflates the main screen layout and exposes its ConstraintLayout root and bottom navigation
 * view. inflate checks that bottom_nav exists before building the binding.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ixvelio.app.valvotec.R;

public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {
    public final BottomNavigationView bottomNav;
    public final ConstraintLayout root;

    public MainScreenBinding(ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView) {
        this.root = constraintLayout;
        this.bottomNav = bottomNavigationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates R.layout.main_screen (not attached to a parent).
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout parameters are not applied until a
        // container adds the view.
        View view = inflater.inflate(R.layout.main_screen, null, false);
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, R.id.bottom_nav);
        if (bottomNav == null) {
            // The message carries the full resource name of bottom_nav, so a layout missing it
            // fails before any binding exists.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottom_nav));
        }
        // The cast expects the layout's top view to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        return new MainScreenBinding((ConstraintLayout) view, bottomNav);
    }
}
