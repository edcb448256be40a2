/*
 * Builds a layer-list row binding in two steps. inflate creates the row view without attaching it.
 * bind resolves the five required children by id and stops at the first one missing. The
 * constructor only stores references, so bind is the single place where ids and widget types are
 * checked.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.valvotec.R;
import android.widget.ImageView;
import android.widget.TextView;

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuThumbnailImageView;

/**
 * Holds a row of the layer list (editor_layer_item): three images, a thumbnail and a text.
 */
public final class EditorLayerItemBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final EditorMenuThumbnailImageView thumbnail;
    public final TextView text;
    public final View root;

    public EditorLayerItemBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, EditorMenuThumbnailImageView editorMenuThumbnailImageView, TextView textView) {
        this.root = view;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.thumbnail = editorMenuThumbnailImageView;
        this.text = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layer-list row (editor_layer_item: ic_drag, ic_eye, ic_lock, thumbnail, title). */
    public static EditorLayerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attach means parent only supplies layout parameters, and the caller
        // must add the returned root itself.
        return bind(inflater.inflate(R.layout.editor_layer_item, parent, false));
    }

    public static EditorLayerItemBinding bind(View rootView) {
        // Order matters, because views[0..4] are passed by position: ic_drag becomes imageOne,
        // ic_eye imageTwo, ic_lock imageThree, then thumbnail and title. Reordering this array
        // silently swaps fields.
        int[] ids = {R.id.ic_drag, R.id.ic_eye, R.id.ic_lock, R.id.thumbnail, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first missing id, and getResourceName puts that id's full
                // resource name into the message.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts expect the layout's widget types. A view of another type throws
        // ClassCastException here.
        return new EditorLayerItemBinding(rootView, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (EditorMenuThumbnailImageView) views[3], (TextView) views[4]);
    }
}
