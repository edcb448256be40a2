package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.editor.main.EditorPreviewLayout;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundView;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageView;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuLayout;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuMainView;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextView;
import ixvelio.app.valvotec.screen.editor.main.menu.sub.EditorSubMenuOutlineView;
import ixvelio.app.valvotec.screen.editor.main.menu.sub.EditorSubMenuShadowView;
import ixvelio.app.valvotec.screen.editor.main.menu.sub.EditorSubMenuTransformView;
import ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView;
import ixvelio.app.valvotec.screen.editor.main.preview.EditorPreviewView;

/**
 * Binding for the layer editor screen (activity_layer_editor).
 */
public final class ActivityLayerEditorBinding implements ViewBinding {
    /**
     * root is the layout's top view; every other field is a child found by id.
     */
    public final ConstraintLayout root;
    public final ImageView back;
    public final EditorPreviewView layerPreview;
    public final EditorPreviewLayout layerPreviewLayout;
    public final ImageView layerPreviewThumbnail;
    public final EditorMenuBackgroundView menuBackground;
    public final EditorMenuImageView menuImage;
    public final EditorMenuLayout menuLayout;
    public final EditorMenuMainView menuMain;
    public final EditorMenuTextView menuText;
    public final View previewOverlay;
    public final ImageView redo;
    public final TextView save;
    public final EditorSubmenuAdjustView subMenuAdjust;
    public final EditorSubMenuOutlineView subMenuOutline;
    public final EditorSubMenuShadowView subMenuShadow;
    public final EditorSubMenuTransformView subMenuTransform;
    public final LinearLayout toolbar;
    public final ImageView undo;

    /**
     * Arguments follow the fields' order. Swapping two views of the same type still compiles but
     * binds the wrong views.
     */
    public ActivityLayerEditorBinding(ConstraintLayout root, ImageView back, EditorPreviewView layerPreview, EditorPreviewLayout layerPreviewLayout, ImageView layerPreviewThumbnail, EditorMenuBackgroundView menuBackground, EditorMenuImageView menuImage, EditorMenuLayout menuLayout, EditorMenuMainView menuMain, EditorMenuTextView menuText, View previewOverlay, ImageView redo, TextView save, EditorSubmenuAdjustView subMenuAdjust, EditorSubMenuOutlineView subMenuOutline, EditorSubMenuShadowView subMenuShadow, EditorSubMenuTransformView subMenuTransform, LinearLayout toolbar, ImageView undo) {
        this.root = root;
        this.back = back;
        this.layerPreview = layerPreview;
        this.layerPreviewLayout = layerPreviewLayout;
        this.layerPreviewThumbnail = layerPreviewThumbnail;
        this.menuBackground = menuBackground;
        this.menuImage = menuImage;
        this.menuLayout = menuLayout;
        this.menuMain = menuMain;
        this.menuText = menuText;
        this.previewOverlay = previewOverlay;
        this.redo = redo;
        this.save = save;
        this.subMenuAdjust = subMenuAdjust;
        this.subMenuOutline = subMenuOutline;
        this.subMenuShadow = subMenuShadow;
        this.subMenuTransform = subMenuTransform;
        this.toolbar = toolbar;
        this.undo = undo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityLayerEditorBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityLayerEditorBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate gets false so that the returned view is the layout root rather than parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.activity_layer_editor, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required. The first missing id throws NullPointerException naming that id's
     * resource, and no binding is made.
     */
    public static ActivityLayerEditorBinding bind(View rootView) {
        // One variable holds the id, so each throw names the id just looked up.
        int id;
        id = R.id.back;
        // Searches rootView's descendants. A view of a different type fails here with
        // ClassCastException.
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layer_preview;
        EditorPreviewView layerPreview = ViewBindings.findChildViewById(rootView, id);
        if (layerPreview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layer_preview_layout;
        EditorPreviewLayout layerPreviewLayout = ViewBindings.findChildViewById(rootView, id);
        if (layerPreviewLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layer_preview_thumbnail;
        ImageView layerPreviewThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (layerPreviewThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.menu_background;
        EditorMenuBackgroundView menuBackground = ViewBindings.findChildViewById(rootView, id);
        if (menuBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.menu_image;
        EditorMenuImageView menuImage = ViewBindings.findChildViewById(rootView, id);
        if (menuImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.menu_layout;
        EditorMenuLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
        if (menuLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.menu_main;
        EditorMenuMainView menuMain = ViewBindings.findChildViewById(rootView, id);
        if (menuMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.menu_text;
        EditorMenuTextView menuText = ViewBindings.findChildViewById(rootView, id);
        if (menuText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.preview_overlay;
        // Typed as a plain View, so any view class under preview_overlay binds.
        View previewOverlay = ViewBindings.findChildViewById(rootView, id);
        if (previewOverlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.redo;
        ImageView redo = ViewBindings.findChildViewById(rootView, id);
        if (redo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.save;
        // save is a TextView, unlike back, undo and redo, which are ImageViews.
        TextView save = ViewBindings.findChildViewById(rootView, id);
        if (save == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sub_menu_adjust;
        EditorSubmenuAdjustView subMenuAdjust = ViewBindings.findChildViewById(rootView, id);
        if (subMenuAdjust == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sub_menu_outline;
        EditorSubMenuOutlineView subMenuOutline = ViewBindings.findChildViewById(rootView, id);
        if (subMenuOutline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sub_menu_shadow;
        EditorSubMenuShadowView subMenuShadow = ViewBindings.findChildViewById(rootView, id);
        if (subMenuShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sub_menu_transform;
        EditorSubMenuTransformView subMenuTransform = ViewBindings.findChildViewById(rootView, id);
        if (subMenuTransform == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.undo;
        ImageView undo = ViewBindings.findChildViewById(rootView, id);
        if (undo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
        // ClassCastException.
        return new ActivityLayerEditorBinding((ConstraintLayout) rootView, back, layerPreview, layerPreviewLayout, layerPreviewThumbnail, menuBackground, menuImage, menuLayout, menuMain, menuText, previewOverlay, redo, save, subMenuAdjust, subMenuOutline, subMenuShadow, subMenuTransform, toolbar, undo);
    }
}
