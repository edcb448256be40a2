package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.valvotec.R;

/**
 * Holds the image picker screen: back button, album title, image grid and the album list overlay.
 */
public final class ImagePickerBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ImageView btnBack;
    public final TextView tvAlbumName;
    public final RecyclerView rvImages;
    public final View layoutAlbum;
    public final RecyclerView rvAlbums;

    public ImagePickerBinding(View root, ImageView btnBack, TextView tvAlbumName, RecyclerView rvImages,
            View layoutAlbum, RecyclerView rvAlbums) {
        this.root = root;
        this.btnBack = btnBack;
        this.tvAlbumName = tvAlbumName;
        this.rvImages = rvImages;
        this.layoutAlbum = layoutAlbum;
        this.rvAlbums = rvAlbums;
    }

    /**
     * Inflated without a parent, so the XML root's layout_* attributes are dropped. Unlike the
     * other bindings, these lookups are unchecked: a view absent from the layout leaves its field
     * null instead of throwing. A view of the wrong type fails with a ClassCastException here.
     */
    public static ImagePickerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_image_picker, null, false);
        return new ImagePickerBinding(root,
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.tv_album_name),
                root.findViewById(R.id.rv_images),
                root.findViewById(R.id.layout_album),
                root.findViewById(R.id.rv_albums));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
