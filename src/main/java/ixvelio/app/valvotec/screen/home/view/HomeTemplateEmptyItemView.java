/*
 * View for an empty template grid item. The constructor inflates home_template_empty_item_view
 * into itself and finds four required children: container, preview container, title and thumbnail.
 * It wraps them in a binding and fails with a NullPointerException naming the first child it could
 * not find. It then holds state supplied from outside: the template, a click listener, the grid
 * column string and a maximum dimension. This class only stores and returns that state.
 */
package ixvelio.app.valvotec.screen.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import display.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.data.template.Template;
import viewbinding.HomeTemplateEmptyItemViewBinding;

public final class HomeTemplateEmptyItemView extends ConstraintLayout {
    public View.OnClickListener clickListener;
    public final HomeTemplateEmptyItemViewBinding binding;
    /**
     * Unset until setItem is called. getItem throws rather than returning null.
     */
    public Template item;
    /**
     * Starts empty rather than null, and setGridCol rejects null, so getGridCol never returns
     * null.
     */
    public String gridCol = "";
    /**
     * May stay null, because its setter accepts null.
     */
    public String maxDimension;
    public final int spacingPx;

    public HomeTemplateEmptyItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.home_template_empty_item_view, this);
        // id follows the ID currently being looked up, so the exception names the view that was
        // missing.
        int id = R.id.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.container);
        if (constraintLayout != null) {
            id = R.id.preview_container;
            FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.preview_container);
            if (frameLayout != null) {
                id = R.id.title;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.title);
                if (textView != null) {
                    id = R.id.view_thumbnail;
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.view_thumbnail);
                    if (imageView != null) {
                        this.binding = new HomeTemplateEmptyItemViewBinding(this, constraintLayout, frameLayout, textView, imageView);
                        // 24 dp converted to pixels once, at construction, through DensityUtils.
                        this.spacingPx = DensityUtils.dpToPx(24.0f);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Construction then fails before binding and
        // spacingPx are assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getGridCol() {
        return this.gridCol;
    }

    public final Template getItem() {
        Template template = this.item;
        if (template != null) {
            return template;
        }
        // Throws an UninitializedPropertyAccessException that names item. The throw null after it
        // is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final String getMaxDimension() {
        return this.maxDimension;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setGridCol(String gridCol) {
        // Null is rejected with an exception naming the parameter <set-?>.
        Intrinsics.checkNotNullParameter(gridCol, "<set-?>");
        this.gridCol = gridCol;
    }

    public final void setItem(Template item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.item = item;
    }

    public final void setMaxDimension(String maxDimension) {
        this.maxDimension = maxDimension;
    }
}
