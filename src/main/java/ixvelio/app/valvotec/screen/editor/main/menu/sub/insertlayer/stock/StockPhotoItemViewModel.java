/*
 * Describes one Epoxy tile for a stock photo: its StockPhotoItem and an optional click listener.
 * item() must be called before addTo(), which throws otherwise. bind() copies both fields onto a
 * StockPhotoItemView, diffing against the previous model when there is one, and handlePostBind()
 * reads them back from the view to show the item's user name, start the Coil preview load and
 * attach the listener. equals() and hashCode() cover the item by value and the listener by
 * presence.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem;
import ixvelio.app.valvotec.data.editor.stock.User;
import support.Checks;

public final class StockPhotoItemViewModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 marks item as set; addTo() throws when it is clear.
     */
    public StockPhotoItem item; public final BitSet requiredFlags = new BitSet(2);

    /**
     * Null or a wrapped listener; only its presence counts in equals(), hashCode() and the diffing
     * bind().
     */
    public WrappedEpoxyModelClickListener clickListener;

    public StockPhotoItemViewModel() {
        this.clickListener = null;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        StockPhotoItemView stockPhotoItemView = (StockPhotoItemView) obj;
        // Throws when a hashed field changed after addTo() registered the model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        StockPhotoItemView stockPhotoItemView = (StockPhotoItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ShapeThumbnailBinding shapeThumbnailBinding = stockPhotoItemView.binding;
        TextView textView = shapeThumbnailBinding.title;
        User user = stockPhotoItemView.getItem().getUser();
        // A missing user or a null name both become an empty title, so a photo with no user shows
        // "" rather than stale text from a reused view.
        String name = user != null ? user.getName() : null;
        if (name == null) {
            name = "";
        }
        textView.setText(name);
        ShapeableImageView thumbnail = shapeThumbnailBinding.thumbnail;
        Checks.checkNotNullExpressionValue(thumbnail, "image");
        // The preview url comes from the item stored on the view by bind(), not from this model's
        // field.
        String previewUrl = stockPhotoItemView.getItem().getPreviewUrl();
        ImageLoader imageLoader = Coil.imageLoader(thumbnail.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(thumbnail.getContext());
        requestBuilder.data(previewUrl);
        requestBuilder.target(thumbnail);
        requestBuilder.crossfade(true);
        // The placeholder shows while Coil loads the preview; crossfade fades the loaded image in.
        requestBuilder.placeholder(R.drawable.ic_image_place_holder);
        imageLoader.enqueue(requestBuilder.build());
        // The listener was copied to the view earlier by bind().
        stockPhotoItemView.setOnClickListener(stockPhotoItemView.clickListener);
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
    public final void bind(Object view, EpoxyModel previousModel) {
        StockPhotoItemView stockPhotoItemView = (StockPhotoItemView) view;
        // With no earlier model of this class, both fields are pushed as in bind(Object).
        if (!(previousModel instanceof StockPhotoItemViewModel)) {
            stockPhotoItemView.setClickListener(clickListener);
            stockPhotoItemView.setItem(item);
            return;
        }
        StockPhotoItemViewModel stockPhotoItemViewModel = (StockPhotoItemViewModel) previousModel;
        // The listener is reset only when it appears or disappears, matching equals().
        if ((clickListener == null) != (stockPhotoItemViewModel.clickListener == null)) {
            stockPhotoItemView.setClickListener(clickListener);
        }
        StockPhotoItem stockPhotoItem = item;
        StockPhotoItem otherItem = stockPhotoItemViewModel.item;
        // Null-safe comparison; setItem() runs only when the items differ by equals().
        if (stockPhotoItem != null ? !stockPhotoItem.equals(otherItem) : otherItem != null) {
            stockPhotoItemView.setItem(item);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StockPhotoItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StockPhotoItemViewModel stockPhotoItemViewModel = (StockPhotoItemViewModel) obj;
        stockPhotoItemViewModel.getClass();
        StockPhotoItem stockPhotoItem = item;
        StockPhotoItem otherItem = stockPhotoItemViewModel.item;

        // Equal when the items are equal or both null, and both listeners are present or both
        // absent.
        return !(stockPhotoItem != null ? !stockPhotoItem.equals(otherItem) : otherItem != null) && (clickListener == null) == (stockPhotoItemViewModel.clickListener == null);
    }

    @Override
    public final void bind(Object view) {
        StockPhotoItemView stockPhotoItemView = (StockPhotoItemView) view;
        stockPhotoItemView.setClickListener(clickListener);
        stockPhotoItemView.setItem(item);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Checks.checkNotNullParameter(context, "context");
        StockPhotoItemView stockPhotoItemView = new StockPhotoItemView(context, null);
        // Full parent width and content height, so in a grid the tile fills its row.
        stockPhotoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return stockPhotoItemView;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes every span, so in a 3-span grid the tile reports 3 and sits alone on its row.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        StockPhotoItem stockPhotoItem = item;

        // With base hash r, item hash h and a listener set, the result is (r + h) * 31 + 1; a null
        // item adds 0.
        return (result + (stockPhotoItem != null ? stockPhotoItem.hashCode() : 0)) * 31 + (clickListener != null ? 1 : 0);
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
    public final void unbind(Object view) {
        ((StockPhotoItemView) view).setClickListener(null);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StockPhotoItemViewModel_{item_StockPhotoItem=");
        sb.append(item);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /** Sets the required item. */
    public final StockPhotoItemViewModel item(StockPhotoItem item) {
        Checks.checkNotNullParameter(item, "item");
        // Bit 0 is set only after the null check passes, so addTo() accepts the model only once a
        // non-null item was given.
        requiredFlags.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    /** Sets the click listener, wrapped so it receives the model and its view. */
    public final StockPhotoItemViewModel clickListener(com.airbnb.epoxy.OnModelClickListener<?, StockPhotoItemView> clickListener) {
        onMutation();
        // Null clears the listener instead of being wrapped.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }
}
