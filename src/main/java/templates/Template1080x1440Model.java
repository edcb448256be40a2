package templates;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/** The steps of the view-tree lifecycle owner lookup: a view's parent view, and a view's owner tag. */
public final class Template1080x1440Model {
    public static final Function1<View, View> parentFunction = view -> {
        // Null at the top of the tree, where the parent is not a View; this ends the walk up.
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    };
    public static final Function1<View, LifecycleOwner> ownerFunction = view -> {
        // Null unless the tag under view_tree_lifecycle_owner is a LifecycleOwner.
        Object owner = view.getTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner);
        return owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null;
    };

    private Template1080x1440Model() {
    }
}
