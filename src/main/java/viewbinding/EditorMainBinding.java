package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.customview.LayerActionItemView;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuThumbnailImageView;

/**
 * Holds the main editor views; only four of the ten action items are kept.
 */
public final class EditorMainBinding implements androidx.viewbinding.ViewBinding {
    public final LayerActionItemView actionFour;
    public final LayerActionItemView actionOne;
    public final LayerActionItemView actionThree;
    public final LayerActionItemView actionTwo;
    public final ImageView image;
    public final EpoxyRecyclerView list;
    public final s7.a_2 panel;
    public final NestedScrollView scroll;
    public final EditorMenuThumbnailImageView thumbnail;
    public final TextView text;
    public final LinearLayout toolbox;
    public final View root;

    /**
     * actionOne to actionFour take the 1st, 4th, 5th and 8th action arguments; the second image is
     * dropped.
     */
    public EditorMainBinding(View view, ImageView imageView, LayerActionItemView layerActionItemView, LayerActionItemView layerActionItemView2, ImageView imageView2, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, LinearLayout linearLayout, s7.a_2 panelView, LayerActionItemView layerActionItemView5, LayerActionItemView layerActionItemView6, LayerActionItemView layerActionItemView7, LayerActionItemView layerActionItemView8, LayerActionItemView layerActionItemView9, LayerActionItemView layerActionItemView10, EditorMenuThumbnailImageView editorMenuThumbnailImageView, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, TextView textView) {
        this.root = view;
        this.image = imageView;
        this.actionOne = layerActionItemView;
        this.actionTwo = layerActionItemView4;
        this.toolbox = linearLayout;
        this.panel = panelView;
        this.actionThree = layerActionItemView5;
        this.actionFour = layerActionItemView8;
        this.thumbnail = editorMenuThumbnailImageView;
        this.list = epoxyRecyclerView;
        this.scroll = nestedScrollView;
        this.text = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
