/*
 * Lays out one stock photo tile by inflating its layout into itself and binding the thumbnail
 * image and title text. It also holds the StockPhotoItem and click listener that a list model
 * stores on it in bind(), which the model's post-bind step reads to fill the title, load the
 * preview and attach the listener.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.ShapeThumbnailBinding;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem;
import support.Checks;

public final class StockPhotoItemView extends ConstraintLayout {

    public final ShapeThumbnailBinding binding;

    public StockPhotoItem item;

    public View.OnClickListener clickListener;

    public StockPhotoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.stock_photo_item_view, this);
        // missingId follows the lookup, so the exception names the first view absent: image
        // missing gives image, image found but tv_title missing gives tv_title.
        int missingId = R.id.image;
        ShapeableImageView imageView = (ShapeableImageView) Checks.findChildViewById(R.id.image, this);
        if (imageView != null) {
            missingId = R.id.tv_title;
            TextView textView = (TextView) Checks.findChildViewById(R.id.tv_title, this);
            if (textView != null) {
                this.binding = new ShapeThumbnailBinding(this, imageView, textView);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws when read before setItem(), so a post-bind step must come after bind() has stored an
     * item.
     */
    public final StockPhotoItem getItem() {
        StockPhotoItem stockPhotoItem = this.item;
        if (stockPhotoItem != null) {
            return stockPhotoItem;
        }
        Checks.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StockPhotoItem stockPhotoItem) {
        // Null is rejected with an exception before anything is stored.
        Checks.checkNotNullParameter(stockPhotoItem, "<set-?>");
        this.item = stockPhotoItem;
    }
}
