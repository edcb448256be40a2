package viewbinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

/**
 * Binding of editor_sub_menu_outline.
 */
public final class LayerOutlineBinding implements ViewBinding {
    /**
     * Built only through its constructor. There is no inflate or bind, so the caller supplies
     * every view.
     */
    public final View root;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scroller;
    public final Slider sliderBlur;
    public final Slider sliderSize;
    /**
     * A nested binding for the included head row, giving access to its done, reset, switch and
     * title views.
     */
    public final EditorSubMenuTopBinding viewTop;

    public LayerOutlineBinding(View root, EpoxyRecyclerView rvColor, NestedScrollView scroller, Slider sliderBlur, Slider sliderSize, EditorSubMenuTopBinding viewTop) {
        this.root = root;
        this.rvColor = rvColor;
        this.scroller = scroller;
        this.sliderBlur = sliderBlur;
        this.sliderSize = sliderSize;
        this.viewTop = viewTop;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
