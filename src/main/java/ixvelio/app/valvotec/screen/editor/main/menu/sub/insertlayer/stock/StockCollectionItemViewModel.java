/*
 * Describes one Epoxy tile for a stock collection: its StockCollectionItem and an optional click
 * listener. item() must be called before addTo(), which throws otherwise. bind() copies both
 * fields onto a StockCollectionItemView, diffing against the previous model when there is one, and
 * handlePostBind() reads them back from the view to set the title, start the Coil preview load and
 * attach the listener. equals() and hashCode() cover the item by value and the listener by
 * presence.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

import hashing.HashCodes;

import coil.Coil;

import coil.ImageLoader;

import coil.request.ImageRequest;

import viewbinding.ShapeThumbnailBinding;

import java.util.BitSet;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.data.editor.stock.StockCollectionItem;
import support.Checks;

public final class StockCollectionItemViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * The collection shown in the tile; equals() and hashCode() compare it through its own
     * equals() and hashCode().
     */
    public StockCollectionItem item;

    /**
     * Bit 0 records that item was set; addTo() checks it.
     */
    public WrappedEpoxyModelClickListener clickListener; public final BitSet requiredFlags = new BitSet(2);

    public StockCollectionItemViewModel() {
        this.clickListener = null;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        // Throws when a hashed field changed after addTo() registered the model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ShapeThumbnailBinding shapeThumbnailBinding = stockCollectionItemView.binding;
        // Calls getItem(), which throws if bind() has not set the item yet.
        shapeThumbnailBinding.title.setText(stockCollectionItemView.getItem().getTitle());
        ShapeableImageView shapeableImageView = shapeThumbnailBinding.thumbnail;
        Checks.checkNotNullExpressionValue(shapeableImageView, "image");
        // The preview url comes from the item stored on the view, so title and image both follow
        // what bind() last set.
        String previewUrl = stockCollectionItemView.getItem().getPreviewUrl();
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        requestBuilder.data(previewUrl);
        requestBuilder.target(shapeableImageView);
        requestBuilder.crossfade(true);
        // The placeholder shows while Coil loads the preview; crossfade fades the loaded image in.
        requestBuilder.placeholder(R.drawable.ic_image_place_holder);
        imageLoader.enqueue(requestBuilder.build());
        // Attaches the listener bind() stored on the view, which is null when none was set.
        stockCollectionItemView.setOnClickListener(stockCollectionItemView.clickListener);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A model added without item(...) fails here with IllegalStateException.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        // With no earlier model of this class, both fields are pushed as in bind(Object).
        if (!(previousModel instanceof StockCollectionItemViewModel)) {
            stockCollectionItemView.setClickListener(clickListener);
            stockCollectionItemView.setItem(item);
            return;
        }
        StockCollectionItemViewModel stockCollectionItemViewModel = (StockCollectionItemViewModel) previousModel;
        // Only a change in whether a listener is present resets it, matching equals().
        if ((clickListener == null) != (stockCollectionItemViewModel.clickListener == null)) {
            stockCollectionItemView.setClickListener(clickListener);
        }
        StockCollectionItem stockCollectionItem = item;
        StockCollectionItem otherItem = stockCollectionItemViewModel.item;
        // Null-safe item comparison; setItem() runs only when the items differ by equals().
        if (stockCollectionItem != null ? !stockCollectionItem.equals(otherItem) : otherItem != null) {
            stockCollectionItemView.setItem(item);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StockCollectionItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StockCollectionItemViewModel stockCollectionItemViewModel = (StockCollectionItemViewModel) obj;
        stockCollectionItemViewModel.getClass();
        StockCollectionItem stockCollectionItem = item;
        StockCollectionItem otherItem = stockCollectionItemViewModel.item;

        // Equal when the items are equal or both null, and both listeners are present or both
        // absent, whatever the listeners are.
        return !(stockCollectionItem != null ? !stockCollectionItem.equals(otherItem) : otherItem != null) && (clickListener == null) == (stockCollectionItemViewModel.clickListener == null);
    }

    @Override
    public final void bind(Object obj) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        stockCollectionItemView.setClickListener(clickListener);
        stockCollectionItemView.setItem(item);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Checks.checkNotNullParameter(context, "context");
        StockCollectionItemView stockCollectionItemView = new StockCollectionItemView(context, null);
        // Full parent width and content height, so in a grid the tile fills its row.
        stockCollectionItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return stockCollectionItemView;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes every span, so a 2-span grid gives 2 and the tile sits alone on its row.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        StockCollectionItem stockCollectionItem = item;

        // With base hash r, item hash h and a listener set, the result is (r + h) * 31 + 1; a null
        // item adds 0.
        return (result + (stockCollectionItem != null ? stockCollectionItem.hashCode() : 0)) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Clears only the view's stored listener; the next handlePostBind() reapplies what bind()
     * stores.
     */
    @Override
    public final void unbind(Object obj) {
        ((StockCollectionItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StockCollectionItemViewModel_{item_StockCollectionItem=");
        sb.append(item);
        sb.append(", clickListener_OnClickListener=");
        sb.append(clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /** Sets the required item. */
    public final StockCollectionItemViewModel item(StockCollectionItem item) {
        Checks.checkNotNullParameter(item, "item");
        // Bit 0 is set only after the null check passes, so addTo() accepts the model only once a
        // non-null item was given.
        requiredFlags.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    /** Sets the click listener, wrapped so it receives the model and its view. */
    public final StockCollectionItemViewModel clickListener(com.airbnb.epoxy.OnModelClickListener<?, StockCollectionItemView> clickListener) {
        onMutation();
        // Null clears the listener instead of being wrapped.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }
}
