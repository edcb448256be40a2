/*
 * Binds the background editor menu. inflate adds the layout's views to a caller-supplied parent
 * and binds from that parent. bind looks up ten children by id in a fixed order and throws at the
 * first absent one, wrapping the unlock panel with s7.EditorMenuUnlockBinding.bind before storing
 * it. The constructor then keeps each view under its id-derived name and, for six of them, again
 * under a generic alias, so both names reach the same object.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.R;

import ixvelio.app.valvotec.customview.LayerActionItemView;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuThumbnailImageView;

/**
 * Holds the background menu views (editor_menu_background); every constructor argument is kept.
 */
public final class EditorMenuBackgroundBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Aliases: image is btnDone, panel is llUnlock, thumbnail is preview, scroll is scroller, and
     * text is title. Changing a view through one name is visible through the other.
     */
    public final LayerActionItemView actionA;
    public final ImageView image;
    public final s7.EditorMenuUnlockBinding panel;
    public final NestedScrollView scroll;
    public final EditorMenuThumbnailImageView thumbnail;
    public final TextView text;
    public final ImageView btnDone;
    public final LayerActionItemView btnReplace;
    public final s7.EditorMenuUnlockBinding llUnlock;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionTransform;
    public final EditorMenuThumbnailImageView preview;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scroller;
    public final TextView title;
    /**
     * This is the view bind received. After inflate, that is the parent, not a view created from
     * the layout.
     */
    public final View root;

    /**
     * The third action item is also kept as actionA; the other action items and the recycler list
     * are kept in their own fields.
     */
    public EditorMenuBackgroundBinding(View view, ImageView imageView, LayerActionItemView layerActionItemView, s7.EditorMenuUnlockBinding panelView, LayerActionItemView layerActionItemView2, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, EditorMenuThumbnailImageView editorMenuThumbnailImageView, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, TextView textView) {
        this.root = view;
        this.btnDone = imageView;
        this.btnReplace = layerActionItemView;
        this.llUnlock = panelView;
        this.optionDelete = layerActionItemView2;
        this.optionLock = layerActionItemView3;
        this.optionTransform = layerActionItemView4;
        this.preview = editorMenuThumbnailImageView;
        this.rvColor = epoxyRecyclerView;
        this.scroller = nestedScrollView;
        this.title = textView;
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
    /** Inflates editor_menu_background into parent (a merge layout) and binds it. */
    public static EditorMenuBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument call attaches to parent, so the new views end up under parent, and bind
        // searches parent instead of using the return value.
        inflater.inflate(R.layout.editor_menu_background, parent);
        return bind(parent);
    }

    /**
     * Works on any view that contains these ids. When several ids are absent, the order of checks
     * decides which one the exception names.
     */
    public static EditorMenuBackgroundBinding bind(View rootView) {
        // id is updated before each lookup, so missingView reports exactly the id that failed.
        int id;
        id = R.id.btn_done;
        ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
        if (btnDone == null) {
            throw missingView(rootView, id);
        }
        id = R.id.btn_replace;
        LayerActionItemView btnReplace = ViewBindings.findChildViewById(rootView, id);
        if (btnReplace == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ll_unlock;
        // Fetched as a plain View because only the binding wrapped around it is stored.
        View llUnlockView = ViewBindings.findChildViewById(rootView, id);
        if (llUnlockView == null) {
            throw missingView(rootView, id);
        }
        // The wrapping runs before option_delete and the later ids are checked, so an error from
        // it comes before those lookups.
        s7.EditorMenuUnlockBinding llUnlock = s7.EditorMenuUnlockBinding.bind(llUnlockView);
        id = R.id.option_delete;
        LayerActionItemView optionDelete = ViewBindings.findChildViewById(rootView, id);
        if (optionDelete == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_lock;
        LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
        if (optionLock == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_transform;
        LayerActionItemView optionTransform = ViewBindings.findChildViewById(rootView, id);
        if (optionTransform == null) {
            throw missingView(rootView, id);
        }
        id = R.id.preview;
        EditorMenuThumbnailImageView preview = ViewBindings.findChildViewById(rootView, id);
        if (preview == null) {
            throw missingView(rootView, id);
        }
        id = R.id.rv_color;
        EpoxyRecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
        if (rvColor == null) {
            throw missingView(rootView, id);
        }
        id = R.id.scroller;
        NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
        if (scroller == null) {
            throw missingView(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingView(rootView, id);
        }
        // Arguments are positional. optionDelete, optionLock and optionTransform share a type, so
        // swapping them would still compile but bind the wrong views.
        return new EditorMenuBackgroundBinding(rootView, btnDone, btnReplace, llUnlock, optionDelete, optionLock, optionTransform, preview, rvColor, scroller, title);
    }

    /**
     * Returned rather than thrown, so each call site writes throw and the compiler sees that the
     * branch ends.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
