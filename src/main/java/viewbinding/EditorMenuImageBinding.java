/*
 * Binds the image-layer editor menu. inflate adds the layout's views to the given parent and binds
 * from that parent. bind resolves eighteen children by id in a fixed order, wrapping the unlock
 * panel with s7.EditorMenuUnlockBinding.bind, and throws a NullPointerException naming the first
 * missing id. Nothing is constructed until every lookup succeeds, so a failed bind returns no
 * partial binding. The constructor stores every view under its id-derived name and many again
 * under a generic alias.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.R;

import ixvelio.app.valvotec.customview.LayerActionItemView;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuThumbnailImageView;

/**
 * Holds the image menu views (editor_menu_image); all ten action items are kept.
 */
public final class EditorMenuImageBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Aliases share objects with the id-named fields: image is btnDone, toolbox is llSample, panel
     * is llUnlock, thumbnail is preview, list is rvColor, scroll is scroller and text is title.
     * actionOne to actionFour are btnOutline, btnShadow, optionAdjust and optionLock. Changing a
     * view through one name is visible through the other.
     */
    public final LayerActionItemView actionFour;
    public final LayerActionItemView actionOne;
    public final LayerActionItemView actionThree;
    public final LayerActionItemView actionTwo;
    public final ImageView image;
    public final EpoxyRecyclerView list;
    public final s7.EditorMenuUnlockBinding panel;
    public final NestedScrollView scroll;
    public final EditorMenuThumbnailImageView thumbnail;
    public final TextView text;
    public final LinearLayout toolbox;
    public final ImageView btnDone;
    public final LayerActionItemView btnOutline;
    public final LayerActionItemView btnReplace;
    public final ImageView btnReset;
    public final LayerActionItemView btnSampleReplace;
    public final LayerActionItemView btnShadow;
    public final LinearLayout llSample;
    public final s7.EditorMenuUnlockBinding llUnlock;
    public final LayerActionItemView optionAdjust;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionDuplicate;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionSampleDelete;
    public final LayerActionItemView optionTransform;
    public final EditorMenuThumbnailImageView preview;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scroller;
    public final TextView title;
    /**
     * This is the view bind received. After inflate, that is the parent the layout was merged
     * into.
     */
    public final View root;

    /**
     * actionOne to actionFour take the 1st, 4th, 5th and 8th action arguments; the second image is
     * kept as btnReset.
     */
    public EditorMenuImageBinding(View view, ImageView imageView, LayerActionItemView layerActionItemView, LayerActionItemView layerActionItemView2, ImageView imageView2, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, LinearLayout linearLayout, s7.EditorMenuUnlockBinding panelView, LayerActionItemView layerActionItemView5, LayerActionItemView layerActionItemView6, LayerActionItemView layerActionItemView7, LayerActionItemView layerActionItemView8, LayerActionItemView layerActionItemView9, LayerActionItemView layerActionItemView10, EditorMenuThumbnailImageView editorMenuThumbnailImageView, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, TextView textView) {
        this.root = view;
        this.btnDone = imageView;
        this.btnOutline = layerActionItemView;
        this.btnReplace = layerActionItemView2;
        this.btnReset = imageView2;
        this.btnSampleReplace = layerActionItemView3;
        this.btnShadow = layerActionItemView4;
        this.llSample = linearLayout;
        this.llUnlock = panelView;
        this.optionAdjust = layerActionItemView5;
        this.optionDelete = layerActionItemView6;
        this.optionDuplicate = layerActionItemView7;
        this.optionLock = layerActionItemView8;
        this.optionSampleDelete = layerActionItemView9;
        this.optionTransform = layerActionItemView10;
        this.preview = editorMenuThumbnailImageView;
        this.rvColor = epoxyRecyclerView;
        this.scroller = nestedScrollView;
        this.title = textView;
        this.image = imageView;
        this.actionOne = layerActionItemView;
        this.actionTwo = layerActionItemView4;
        this.toolbox = linearLayout;
        this.panel = panelView;
        this.actionThree = layerActionItemView5;
        this.actionFour = layerActionItemView8;
        this.thumbnail = editorMenuThumbnailImageView;
        this.list = epoxyRecyclerView;
        this.scroll = nestedScrollView;
        this.text = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
    /** Inflates editor_menu_image into parent (a merge layout) and binds it. */
    public static EditorMenuImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument call attaches to parent, so the new views live under parent. bind
        // searches parent and ignores inflate's return value.
        inflater.inflate(R.layout.editor_menu_image, parent);
        return bind(parent);
    }

    /**
     * Works on any view containing these ids. When several ids are absent, the order of checks
     * decides which one is reported.
     */
    public static EditorMenuImageBinding bind(View rootView) {
        // id is reassigned before each lookup, so missingView always reports the id that just
        // failed.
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
        id = R.id.btn_replace;
        LayerActionItemView btnReplace = ViewBindings.findChildViewById(rootView, id);
        if (btnReplace == null) {
            throw missingView(rootView, id);
        }
        // btn_reset is an ImageView, unlike the LayerActionItemView items around it. A different
        // widget type in the layout makes this assignment throw ClassCastException.
        id = R.id.btn_reset;
        ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
        if (btnReset == null) {
            throw missingView(rootView, id);
        }
        id = R.id.btn_sample_replace;
        LayerActionItemView btnSampleReplace = ViewBindings.findChildViewById(rootView, id);
        if (btnSampleReplace == null) {
            throw missingView(rootView, id);
        }
        id = R.id.btn_shadow;
        LayerActionItemView btnShadow = ViewBindings.findChildViewById(rootView, id);
        if (btnShadow == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ll_sample;
        // ll_sample is stored twice, as llSample and toolbox.
        LinearLayout llSample = ViewBindings.findChildViewById(rootView, id);
        if (llSample == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ll_unlock;
        // Fetched as a plain View because only the binding built from it is kept.
        View llUnlockView = ViewBindings.findChildViewById(rootView, id);
        if (llUnlockView == null) {
            throw missingView(rootView, id);
        }
        // The wrapping runs before option_adjust and later ids are checked, so an error here comes
        // before those lookups.
        s7.EditorMenuUnlockBinding llUnlock = s7.EditorMenuUnlockBinding.bind(llUnlockView);
        id = R.id.option_adjust;
        LayerActionItemView optionAdjust = ViewBindings.findChildViewById(rootView, id);
        if (optionAdjust == null) {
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
        id = R.id.option_lock;
        LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
        if (optionLock == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_sample_delete;
        LayerActionItemView optionSampleDelete = ViewBindings.findChildViewById(rootView, id);
        if (optionSampleDelete == null) {
            throw missingView(rootView, id);
        }
        id = R.id.option_transform;
        LayerActionItemView optionTransform = ViewBindings.findChildViewById(rootView, id);
        if (optionTransform == null) {
            throw missingView(rootView, id);
        }
        id = R.id.preview;
        // The preview here is an EditorMenuThumbnailImageView; the text menu uses a TextView under
        // the same id.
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
        // Arguments are positional. Ten of them are LayerActionItemView and two are ImageView, so
        // a swap among same-typed views compiles and binds the wrong widget without any error.
        return new EditorMenuImageBinding(rootView, btnDone, btnOutline, btnReplace, btnReset, btnSampleReplace, btnShadow, llSample, llUnlock, optionAdjust, optionDelete, optionDuplicate, optionLock, optionSampleDelete, optionTransform, preview, rvColor, scroller, title);
    }

    /**
     * Returned rather than thrown, so each call site writes throw. getResourceName turns the int
     * id into its full resource name for the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
