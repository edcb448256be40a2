package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.R;

/**
 * Binding of the insert/replace sheet (insert_layer_bottom_sheet).
 */
public final class InsertLayerBottomSheetBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final TextView titleFullScreen;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final View btnExpand;
    public final View btnDone;
    public final ViewPager2 viewpager;
    public final LinearLayout llBottomTab;
    public final EpoxyRecyclerView rcvTab;

    private InsertLayerBottomSheetBinding(FrameLayout root, TextView title, TextView titleFullScreen, ImageView ivBack,
            ImageView ivClose, View btnExpand, View btnDone, ViewPager2 viewpager, LinearLayout llBottomTab,
            EpoxyRecyclerView rcvTab) {
        this.root = root;
        this.title = title;
        this.titleFullScreen = titleFullScreen;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.btnExpand = btnExpand;
        this.btnDone = btnDone;
        this.viewpager = viewpager;
        this.llBottomTab = llBottomTab;
        this.rcvTab = rcvTab;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflated with no parent. The id list fixes each view's slot in views[], which the
     * constructor call reads by index.
     */
    public static InsertLayerBottomSheetBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.insert_layer_bottom_sheet, null, false);
        // Order matters. Index 0 to 8 must line up with the casts below, so adding or moving an id
        // means updating both places.
        int[] ids = {R.id.title, R.id.title_full_screen, R.id.iv_back, R.id.iv_close, R.id.btn_expand,
                R.id.btn_done, R.id.viewpager, R.id.ll_bottom_tab, R.id.rcv_tab};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id, so later ids are not checked.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // btnExpand and btnDone are taken as plain View, so any view type works. The other slots
        // throw a ClassCastException on a type mismatch.
        return new InsertLayerBottomSheetBinding((FrameLayout) view, (TextView) views[0], (TextView) views[1], (ImageView) views[2],
                (ImageView) views[3], views[4], views[5], (ViewPager2) views[6], (LinearLayout) views[7],
                (EpoxyRecyclerView) views[8]);
    }
}
