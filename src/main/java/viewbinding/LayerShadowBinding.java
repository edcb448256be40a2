package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

import ixvelio.app.valvotec.customview.slider.MiddleSlider;

/**
 * Binding of editor_sub_menu_shadow.
 */
public final class LayerShadowBinding implements ViewBinding {
    public final View root;
    public final ImageView icShadowBelow;
    public final ImageView icShadowBelowLeft;
    public final ImageView icShadowBelowRight;
    public final ImageView icShadowRight;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scroller;
    public final Slider sliderBlur;
    /**
     * The direction slider is a MiddleSlider, while blur, distance and intensity are plain
     * Material Sliders.
     */
    public final MiddleSlider sliderDirection;
    public final Slider sliderDistance;
    public final Slider sliderIntensity;
    /**
     * viewTop is a nested binding for the top bar, so its views are reached through it rather than
     * held here.
     */
    public final EditorSubMenuTopBinding viewTop;

    /**
     * There is no inflate or bind here: the caller finds each view and passes it in, and nothing
     * checks that a view is non-null or lies under root.
     */
    public LayerShadowBinding(View root, ImageView icShadowBelow, ImageView icShadowBelowLeft, ImageView icShadowBelowRight, ImageView icShadowRight, EpoxyRecyclerView rvColor, NestedScrollView scroller, Slider sliderBlur, MiddleSlider sliderDirection, Slider sliderDistance, Slider sliderIntensity, EditorSubMenuTopBinding viewTop) {
        this.root = root;
        this.icShadowBelow = icShadowBelow;
        this.icShadowBelowLeft = icShadowBelowLeft;
        this.icShadowBelowRight = icShadowBelowRight;
        this.icShadowRight = icShadowRight;
        this.rvColor = rvColor;
        this.scroller = scroller;
        this.sliderBlur = sliderBlur;
        this.sliderDirection = sliderDirection;
        this.sliderDistance = sliderDistance;
        this.sliderIntensity = sliderIntensity;
        this.viewTop = viewTop;
    }

    @Override
    public View getRoot() {
        // The root is a plain View, so callers get no layout type from it.
        return root;
    }
}
