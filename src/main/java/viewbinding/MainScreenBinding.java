package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen root and its bottom navigation bar.
 */
public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {
    public final BottomNavigationView bottomNav;
    public final ConstraintLayout root;

    /**
     * Both views are kept as given; nothing checks them for null.
     */
    public MainScreenBinding(ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView) {
        this.root = constraintLayout;
        this.bottomNav = bottomNavigationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
