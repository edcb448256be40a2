package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuThumbnailImageView;

/**
 * Holds an image menu: three images, a thumbnail and a text.
 */
public final class ImageMenuBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final EditorMenuThumbnailImageView thumbnail;
    public final TextView text;
    public final View root;

    /**
     * The three images are kept in argument order as One, Two and Three.
     */
    public ImageMenuBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, EditorMenuThumbnailImageView editorMenuThumbnailImageView, TextView textView) {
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
}
