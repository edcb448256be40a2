package viewbinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ixvelio.app.valvotec.customview.LayerActionItemView;

/**
 * Holds the layer panel views; the three action item views are accepted but not kept.
 */
public final class LayerPanelBinding implements androidx.viewbinding.ViewBinding {
    public final SeeAllTemplateModel layerList;
    public final NestedScrollView scrollView;
    public final View root;
    public final SeeAllTemplateModel viewTop;

    /**
     * Only the root, scroll view and layer list survive; the action items are dropped.
     */
    public LayerPanelBinding(View view, NestedScrollView nestedScrollView, LayerActionItemView layerActionItemView, LayerActionItemView layerActionItemView2, LayerActionItemView layerActionItemView3, SeeAllTemplateModel seeAllTemplateModel) {
        this.root = view;
        this.scrollView = nestedScrollView;
        this.layerList = seeAllTemplateModel;
        this.viewTop = seeAllTemplateModel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
