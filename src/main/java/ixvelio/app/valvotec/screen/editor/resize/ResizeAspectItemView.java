package ixvelio.app.valvotec.screen.editor.resize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.data.template.Template;
import viewbinding.EditorMenuBinding;

/**
 * One size tile of the resize screen: the ratio preview, its thumbnail or the original mark, and
 * the title. ResizeAspectItemModel sets the fields and draws the tile from them.
 */
public final class ResizeAspectItemView extends ConstraintLayout {
    private final EditorMenuBinding binding;
    private Template item;
    /**
     * Starts empty rather than null; ResizeController sets "4.5".
     */
    private String gridCol = "";
    /**
     * Null until set; ResizeController sets "1:1".
     */
    private String maxDimension;
    /**
     * These setters only store the value. Nothing here redraws the tile; ResizeAspectItemModel
     * does that from the fields.
     */
    private boolean itemSelected;
    /**
     * Only held for the model; nothing in this class registers it on a view.
     */
    private View.OnClickListener clickListener;

    public ResizeAspectItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.resize_aspect_item_view, this);
        // Each lookup returns null when the inflated layout lacks that id.
        ConstraintLayout container = ViewBindings.findChildViewById(this, R.id.container);
        FrameLayout previewContainer = ViewBindings.findChildViewById(this, R.id.preview_container);
        TextView title = ViewBindings.findChildViewById(this, R.id.title);
        ImageView viewOriginal = ViewBindings.findChildViewById(this, R.id.view_original);
        ImageView viewThumbnail = ViewBindings.findChildViewById(this, R.id.view_thumbnail);
        this.binding = new EditorMenuBinding(this, container, previewContainer, title, viewOriginal, viewThumbnail);
    }

    public final Template getItem() {
        return item;
    }

    public final void setItem(Template item) {
        this.item = item;
    }

    public final String getGridCol() {
        return gridCol;
    }

    public final void setGridCol(String gridCol) {
        this.gridCol = gridCol;
    }

    public final String getMaxDimension() {
        return maxDimension;
    }

    public final void setMaxDimension(String maxDimension) {
        this.maxDimension = maxDimension;
    }

    public final boolean getItemSelected() {
        return itemSelected;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final EditorMenuBinding getBinding() {
        return binding;
    }
}
