/*
 * Describes one Epoxy list tile showing an image from a url, an optional pro badge and a click
 * listener. A controller fills the fields through the chained url(), requirePro() and
 * clickListener() setters, and addTo() throws when no url was given. bind() copies the fields onto
 * a GraphicItemView, diffing against the previous model when there is one. handlePostBind() then
 * reads them back from the view to start the Coil image load, show or hide the badge and attach
 * the listener. equals() and hashCode() cover the same three fields, so Epoxy can tell when a tile
 * changed.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;

import hashing.HashCodes;

import coil.Coil;

import coil.ImageLoader;

import coil.request.ImageRequest;

import java.util.BitSet;

import ixvelio.app.valvotec.R;
import support.Checks;
import viewbinding.GraphicMenuBinding;

public final class GraphicItemViewModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 records that a url was set; addTo() rejects the model when it is clear.
     */
    public String url; public final BitSet requiredFlags = new BitSet(3);

    /**
     * Shows the pro badge when true; starts false and is changed through requirePro().
     */
    public boolean requirePro;

    /**
     * Null or a wrapped listener; equals(), hashCode() and the diffing bind() look only at whether
     * it is null, never at which listener it holds.
     */
    public WrappedEpoxyModelClickListener clickListener;

    public GraphicItemViewModel() {
        this.requirePro = false;
        this.clickListener = null;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        GraphicItemView graphicItemView = (GraphicItemView) obj;
        // Throws when any field hashed by hashCode() was changed after addTo() registered the
        // model at this position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        GraphicItemView graphicItemView = (GraphicItemView) obj;
        // Same hash check as in handlePreBind(), run again so a change made during binding is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        GraphicMenuBinding graphicMenuBinding = graphicItemView.binding;
        ImageView imageView = (ImageView) graphicMenuBinding.itemList;
        Checks.checkNotNullExpressionValue(imageView, "image");
        // The url is read back from the view, where bind() stored it, not from this model's field.
        String imageUrl = graphicItemView.getUrl();
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(imageUrl);
        requestBuilder.target(imageView);
        // The placeholder drawable shows while Coil loads the image, and crossfade fades the
        // result in over it.
        requestBuilder.crossfade(true);
        requestBuilder.placeholder(R.drawable.ic_image_place_holder);
        imageLoader.enqueue(requestBuilder.build());
        ImageView proBadge = (ImageView) graphicMenuBinding.categoryList;
        Checks.checkNotNullExpressionValue(proBadge, "imPro");
        // The pro badge takes no space when requirePro is false.
        proBadge.setVisibility(graphicItemView.requirePro ? View.VISIBLE : View.GONE);
        // The listener comes from the view's own field, so bind() must run before this post-bind.
        graphicItemView.setOnClickListener(graphicItemView.clickListener);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A model built with requirePro(true) alone, with url() never called, fails here with
        // IllegalStateException.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setUrl");
        }
    }

    @Override
    public final void bind(Object view, EpoxyModel previousModel) {
        GraphicItemView graphicItemView = (GraphicItemView) view;
        // With no earlier model of this class, for example a fresh view or one reused from another
        // model type, every field is pushed as in bind(Object).
        if (!(previousModel instanceof GraphicItemViewModel)) {
            graphicItemView.setRequirePro(requirePro);
            graphicItemView.setClickListener(clickListener);
            graphicItemView.setUrl(url);
            return;
        }
        GraphicItemViewModel graphicItemViewModel = (GraphicItemViewModel) previousModel;
        if (requirePro != graphicItemViewModel.requirePro) {
            graphicItemView.setRequirePro(requirePro);
        }
        // The listener is replaced only when it appears or disappears, matching how equals()
        // compares it.
        if ((clickListener == null) != (graphicItemViewModel.clickListener == null)) {
            graphicItemView.setClickListener(clickListener);
        }
        String url = this.url;
        String otherUrl = graphicItemViewModel.url;
        // Null-safe comparison: null against null counts as unchanged, null against any string as
        // changed.
        if (url != null ? !url.equals(otherUrl) : otherUrl != null) {
            graphicItemView.setUrl(url);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GraphicItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GraphicItemViewModel graphicItemViewModel = (GraphicItemViewModel) obj;
        graphicItemViewModel.getClass();
        String url = this.url;
        String otherUrl = graphicItemViewModel.url;
        // For example, two models with url "a", requirePro false and two different non-null
        // listeners compare equal.
        return (url == null ? otherUrl == null : url.equals(otherUrl)) && requirePro == graphicItemViewModel.requirePro && (clickListener == null) == (graphicItemViewModel.clickListener == null);
    }

    @Override
    public final void bind(Object obj) {
        GraphicItemView graphicItemView = (GraphicItemView) obj;
        graphicItemView.setRequirePro(requirePro);
        graphicItemView.setClickListener(clickListener);
        graphicItemView.setUrl(url);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Checks.checkNotNullParameter(context, "context");
        GraphicItemView graphicItemView = new GraphicItemView(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width (of its column in a grid), height
        // set by content; in a horizontal strip the cell is as wide as the strip is high.
        RecyclerView.LayoutManager layout = viewGroup instanceof RecyclerView ? ((RecyclerView) viewGroup).getLayoutManager() : null;
        // For example, a horizontally scrolling RecyclerView whose own height is 200 px gives each
        // tile width 200; a vertical list, a null layout manager or a parent that is not a
        // RecyclerView gives -1.
        int width = layout != null && layout.canScrollHorizontally() ? viewGroup.getLayoutParams().height : -1;
        graphicItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, -2));
        return graphicItemView;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes all spans of the row, so in a 3-span grid the tile reports 3 and fills the row
        // alone.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Folds url's hash, requirePro as 1 or 0 and listener presence as 1 or 0 into the base
        // hash, multiplying by 31 between them; with base r, url hash h, requirePro true and a
        // listener, the result is ((r + h) * 31 + 1) * 31 + 1.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = url;
        return ((result + (str != null ? str.hashCode() : 0)) * 31 + (requirePro ? 1 : 0)) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Clears only the view's stored listener field; the next handlePostBind() reapplies whatever
     * bind() sets.
     */
    @Override
    public final void unbind(Object obj) {
        ((GraphicItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GraphicItemViewModel_{url_String=");
        sb.append(this.url);
        sb.append(", requirePro_Boolean=");
        sb.append(this.requirePro);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /** Sets the required image url. */
    public final GraphicItemViewModel url(String url) {
        Checks.checkNotNullParameter(url, "url");
        // Bit 0 is set only for a non-null url, since the null check above throws first.
        requiredFlags.set(0);
        onMutation();
        this.url = url;
        return this;
    }

    public final GraphicItemViewModel requirePro(boolean requirePro) {
        onMutation();
        this.requirePro = requirePro;
        return this;
    }

    /** Sets the click listener, wrapped so it receives the model and its view. */
    public final GraphicItemViewModel clickListener(com.airbnb.epoxy.OnModelClickListener<?, GraphicItemView> clickListener) {
        onMutation();
        // Null clears the listener instead of being wrapped.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }
}
