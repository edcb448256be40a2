/*
 * Holds a panel's root, its NestedScrollView and an EditorSubMenuTopBinding that is reachable
 * under two field names.
 */
package viewbinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ixvelio.app.valvotec.customview.LayerActionItemView;

public final class LayerPanelBinding implements androidx.viewbinding.ViewBinding {
    public final EditorSubMenuTopBinding layerList;
    public final NestedScrollView scrollView;
    public final View root;
    public final EditorSubMenuTopBinding viewTop;

    public LayerPanelBinding(View view, NestedScrollView nestedScrollView, LayerActionItemView layerActionItemView, LayerActionItemView layerActionItemView2, LayerActionItemView layerActionItemView3, EditorSubMenuTopBinding viewTop) {
        this.root = view;
        this.scrollView = nestedScrollView;
        // layerList and viewTop refer to the same binding, so either name reaches the same views.
        this.layerList = viewTop;
        this.viewTop = viewTop;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
