package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.customview.LayerActionItemView;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuThumbnailImageView;

/**
 * Holds editor panel views; several constructor arguments are accepted but not kept.
 */
public final class EditorPanelBinding implements androidx.viewbinding.ViewBinding {
    public final LayerActionItemView actionA;
    public final ImageView image;
    public final s7.a_2 panel;
    public final NestedScrollView scroll;
    public final EditorMenuThumbnailImageView thumbnail;
    public final TextView text;
    public final View root;

    /**
     * Only the third action item is kept as actionA; the other action items and the recycler list
     * are dropped.
     */
    public EditorPanelBinding(View view, ImageView imageView, LayerActionItemView layerActionItemView, s7.a_2 panelView, LayerActionItemView layerActionItemView2, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, EditorMenuThumbnailImageView editorMenuThumbnailImageView, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, TextView textView) {
        this.root = view;
        this.image = imageView;
        this.panel = panelView;
        this.actionA = layerActionItemView3;
        this.thumbnail = editorMenuThumbnailImageView;
        this.scroll = nestedScrollView;
        this.text = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
