/*
 * Binds the text-layer editor menu. inflate adds the layout's views to the given parent and binds
 * from that parent. bind resolves seventeen children by id in a fixed order, wrapping the unlock
 * panel with s7.EditorMenuUnlockBinding.bind, and throws at the first missing id before anything
 * is constructed. The constructor stores each view under its id-derived name and several again
 * under generic aliases. Unlike the image menu, preview here is a TextView and there is no replace
 * button or sample row.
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

/**
 * Holds the text menu views (editor_menu_text); every action item and the list are kept.
 */
public final class EditorMenuTextBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Besides the action aliases, image is btnDone, panel is llUnlock and scroll is scroller, so
     * each pair refers to one object. rvColor has no alias.
     */
    public final LayerActionItemView actionFour;
    public final LayerActionItemView actionOne;
    public final LayerActionItemView actionThree;
    public final LayerActionItemView actionTwo;
    public final ImageView image;
    public final NestedScrollView scroll;
    public final s7.EditorMenuUnlockBinding panel;
    public final TextView subtitle;
    public final TextView titleView;
    public final ImageView btnDone;
    public final LayerActionItemView btnOutline;
    public final ImageView btnReset;
    public final LayerActionItemView btnShadow;
    public final s7.EditorMenuUnlockBinding llUnlock;
    public final LayerActionItemView optionAdjust;
    public final LayerActionItemView optionAlignment;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionDuplicate;
    public final LayerActionItemView optionEditText;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionStyle;
    public final LayerActionItemView optionTransform;
    public final TextView preview;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scroller;
    public final TextView title;
    /**
     * This is the view bind received, which after inflate is the parent.
     */
    public final View root;

    /**
     * actions One to Four take the 1st, 2nd, 3rd and 8th action arguments; the first text is the
     * titleView and preview, the last the subtitle and title.
     */
    public EditorMenuTextBinding(View view, ImageView imageView, LayerActionItemView layerActionItemView, ImageView imageView2, LayerActionItemView layerActionItemView2, s7.EditorMenuUnlockBinding panelView, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, LayerActionItemView layerActionItemView5, LayerActionItemView layerActionItemView6, LayerActionItemView layerActionItemView7, LayerActionItemView layerActionItemView8, LayerActionItemView layerActionItemView9, LayerActionItemView layerActionItemView10, TextView textView, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, TextView textView2) {
        this.root = view;
        this.btnDone = imageView;
        this.btnOutline = layerActionItemView;
        this.btnReset = imageView2;
        this.btnShadow = layerActionItemView2;
        this.llUnlock = panelView;
        this.optionAdjust = layerActionItemView3;
        this.optionAlignment = layerActionItemView4;
        this.optionDelete = layerActionItemView5;
        this.optionDuplicate = layerActionItemView6;
        this.optionEditText = layerActionItemView7;
        this.optionLock = layerActionItemView8;
        this.optionStyle = layerActionItemView9;
        this.optionTransform = layerActionItemView10;
        this.preview = textView;
        this.rvColor = epoxyRecyclerView;
        this.scroller = nestedScrollView;
        this.title = textView2;
        this.image = imageView;
        this.actionOne = layerActionItemView;
        this.actionTwo = layerActionItemView2;
        this.panel = panelView;
        this.actionThree = layerActionItemView3;
        this.actionFour = layerActionItemView8;
        this.titleView = textView;
        this.scroll = nestedScrollView;
        this.subtitle = textView2;
    }

    @Override
    public View getRoot() {
        return root;
    }
    /** Inflates editor_menu_text into parent (a merge layout) and binds it. */
    public static EditorMenuTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument call attaches to parent, so bind searches parent instead of using
        // inflate's return value.
        inflater.inflate(R.layout.editor_menu_text, parent);
        return bind(parent);
    }

    /**
     * Works on any view containing these ids. When several ids are absent, the order of checks
     * decides which one is reported.
     */
    public static EditorMenuTextBinding bind(View rootView) {
        // id is reassigned before each lookup, so missingView names the id that failed.
        int id;
        id = R.id.btn_done;
        ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
        if (btnDone == null) {
            throw missingView(rootView, id);
        }
        id = R.id.btn_outline;
        LayerActionItemView btnOutline = ViewBindings.findChildViewById(rootView, id);
        if (btnOutline == null) {
            throw missingView(rootView, id);
        }
        id = R.id.btn_reset;
        // btn_reset must be an ImageView. A different widget type under this id throws
        // ClassCastException at this assignment.
        ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
        if (btnReset == null) {
            throw missingView(rootView, id);
        }
        id = R.id.btn_shadow;
        LayerActionItemView btnShadow = ViewBindings.findChildViewById(rootView, id);
        if (btnShadow == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ll_unlock;
        // Fetched as a plain View because only the binding built from it is kept.
        View llUnlockView = ViewBindings.findChildViewById(rootView, id);
        if (llUnlockView == null) {
            throw missingView(rootView, id);
        }
        // The wrapping runs before option_adjust and later ids are checked.
        s7.EditorMenuUnlockBinding llUnlock = s7.EditorMenuUnlockBinding.bind(llUnlockView);
        id = R.id.option_adjust;
        LayerActionItemView optionAdjust = ViewBindings.findChildViewById(rootView, id);
        if (optionAdjust == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_alignment;
        LayerActionItemView optionAlignment = ViewBindings.findChildViewById(rootView, id);
        if (optionAlignment == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_delete;
        LayerActionItemView optionDelete = ViewBindings.findChildViewById(rootView, id);
        if (optionDelete == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_duplicate;
        LayerActionItemView optionDuplicate = ViewBindings.findChildViewById(rootView, id);
        if (optionDuplicate == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_edit_text;
        LayerActionItemView optionEditText = ViewBindings.findChildViewById(rootView, id);
        if (optionEditText == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_lock;
        LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
        if (optionLock == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_style;
        LayerActionItemView optionStyle = ViewBindings.findChildViewById(rootView, id);
        if (optionStyle == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_transform;
        LayerActionItemView optionTransform = ViewBindings.findChildViewById(rootView, id);
        if (optionTransform == null) {
            throw missingView(rootView, id);
        }
        id = R.id.preview;
        // preview is a TextView here, and it is kept as titleView too.
        TextView preview = ViewBindings.findChildViewById(rootView, id);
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
        // Arguments are positional. Ten LayerActionItemView arguments and two TextView arguments
        // share types, so a swap among them compiles but binds the wrong view.
        return new EditorMenuTextBinding(rootView, btnDone, btnOutline, btnReset, btnShadow, llUnlock, optionAdjust, optionAlignment, optionDelete, optionDuplicate, optionEditText, optionLock, optionStyle, optionTransform, preview, rvColor, scroller, title);
    }

    /**
     * Returned rather than thrown, so each call site writes throw and the branch visibly ends.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
