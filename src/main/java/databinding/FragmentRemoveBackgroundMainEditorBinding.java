package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.removebg.customview.RemoveBackgroundEditorView;
import viewbinding.EditorFragmentBinding;

/**
 * Holds the cutout editor screen: the pad (also editorView), the toolbar, the erase/restore tabs,
 * the brush size slider and its preview, the compare buttons, the minimap and the retry views.
 */
public final class FragmentRemoveBackgroundMainEditorBinding extends EditorFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final RemoveBackgroundEditorView vSnapPad;
    public final View brushSize;
    public final View back;
    public final View save;
    public final View btnRefresh;
    public final View btnCrop;
    public final View preview;
    public final View undo;
    public final View redo;
    public final TabLayout tabLayout;
    public final Slider slider;
    public final ImageView minimap;
    public final View cutoutImage;
    public final View originalImage;

    /**
     * blockView and btnRetry are held only by the base class.
     */
    public FragmentRemoveBackgroundMainEditorBinding(ConstraintLayout root, RemoveBackgroundEditorView vSnapPad,
            View brushSize, View back, View save, View btnRefresh, View btnCrop, View preview, View undo,
            View redo, TabLayout tabLayout, Slider slider, ImageView minimap, View cutoutImage,
            View originalImage, View blockView, View btnRetry) {
        // The base class receives the pad as its editor view, with the block and retry views.
        super(vSnapPad, blockView, btnRetry);
        this.root = root;
        this.vSnapPad = vSnapPad;
        this.brushSize = brushSize;
        this.back = back;
        this.save = save;
        this.btnRefresh = btnRefresh;
        this.btnCrop = btnCrop;
        this.preview = preview;
        this.undo = undo;
        this.redo = redo;
        this.tabLayout = tabLayout;
        this.slider = slider;
        this.minimap = minimap;
        this.cutoutImage = cutoutImage;
        this.originalImage = originalImage;
    }

    /**
     * view must be the layout's ConstraintLayout root, or the cast throws. Ids are looked up only
     * inside view, and any id not found is stored as null. Arguments must follow the constructor's
     * order.
     */
    public static FragmentRemoveBackgroundMainEditorBinding bind(View view) {
        return new FragmentRemoveBackgroundMainEditorBinding((ConstraintLayout) view,
                view.findViewById(R.id.v_snap_pad),
                view.findViewById(R.id.brush_size),
                view.findViewById(R.id.back),
                view.findViewById(R.id.save),
                view.findViewById(R.id.btn_refresh),
                view.findViewById(R.id.btn_crop),
                view.findViewById(R.id.preview),
                view.findViewById(R.id.undo),
                view.findViewById(R.id.redo),
                view.findViewById(R.id.tab_layout),
                view.findViewById(R.id.slider),
                view.findViewById(R.id.minimap),
                view.findViewById(R.id.cutout_image),
                view.findViewById(R.id.original_image),
                view.findViewById(R.id.block_view),
                view.findViewById(R.id.btn_retry));
    }

    /**
     * The same view that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
