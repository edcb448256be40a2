package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.customview.LayerActionItemView;

/**
 * Holds panel views; most action items and the list are accepted but dropped.
 */
public final class PanelBinding implements androidx.viewbinding.ViewBinding {
    public final LayerActionItemView actionFour;
    public final LayerActionItemView actionOne;
    public final LayerActionItemView actionThree;
    public final LayerActionItemView actionTwo;
    public final ImageView image;
    public final NestedScrollView scroll;
    public final s7.a_2 panel;
    public final TextView subtitle;
    public final TextView titleView;
    public final View root;

    /**
     * actions One to Four take the 1st, 2nd, 3rd and 8th action arguments; the first text is the
     * title and the last the subtitle.
     */
    public PanelBinding(View view, ImageView imageView, LayerActionItemView layerActionItemView, ImageView imageView2, LayerActionItemView layerActionItemView2, s7.a_2 panelView, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, LayerActionItemView layerActionItemView5, LayerActionItemView layerActionItemView6, LayerActionItemView layerActionItemView7, LayerActionItemView layerActionItemView8, LayerActionItemView layerActionItemView9, LayerActionItemView layerActionItemView10, TextView textView, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, TextView textView2) {
        this.root = view;
        this.image = imageView;
        this.actionOne = layerActionItemView;
        this.actionTwo = layerActionItemView2;
        this.panel = panelView;
        this.actionThree = layerActionItemView3;
        this.actionFour = layerActionItemView8;
        this.titleView = textView;
        this.scroll = nestedScrollView;
        this.subtitle = textView2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
