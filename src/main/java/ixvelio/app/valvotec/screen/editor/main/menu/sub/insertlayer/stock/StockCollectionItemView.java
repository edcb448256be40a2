/*
 * Lays out one stock collection tile by inflating its layout into itself and keeping a binding to
 * the thumbnail image and title text. It also holds the item and click listener that a list model
 * stores on it in bind(), which the model's post-bind step then reads to fill the views.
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
import ixvelio.app.valvotec.data.editor.stock.StockCollectionItem;
import support.Checks;

public final class StockCollectionItemView extends ConstraintLayout {
    public final ShapeThumbnailBinding binding;
    public StockCollectionItem item;
    public View.OnClickListener clickListener;

    public StockCollectionItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.stock_collection_item_view, this);
        // missingId tracks the view being looked up, so the exception names the first one absent:
        // if image is found but tv_title is not, the message names tv_title.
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
     * Throws when read before setItem(), for example if a post-bind step runs on a view that no
     * bind() has reached.
     */
    public final StockCollectionItem getItem() {
        StockCollectionItem stockCollectionItem = this.item;
        if (stockCollectionItem != null) {
            return stockCollectionItem;
        }
        Checks.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StockCollectionItem stockCollectionItem) {
        // Null is rejected with an exception before anything is stored.
        Checks.checkNotNullParameter(stockCollectionItem, "<set-?>");
        this.item = stockCollectionItem;
    }
}
