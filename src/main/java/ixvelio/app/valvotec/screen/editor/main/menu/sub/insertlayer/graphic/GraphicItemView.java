package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.valvotec.R;
import support.Checks;
import viewbinding.GraphicMenuBinding;

/**
 * Cell for one graphic: its image and a pro badge.
 */
public final class GraphicItemView extends ConstraintLayout {
    public final GraphicMenuBinding binding;
    public String url;
    public boolean requirePro;
    public View.OnClickListener clickListener;

    public GraphicItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates into this view, so the children are looked up under this.
        LayoutInflater.from(context).inflate(R.layout.graphic_item_view, this);
        // Tracks which lookup failed so the exception can name that view.
        int missingId = R.id.image;
        ImageView imageView = (ImageView) Checks.findChildViewById(R.id.image, this);
        if (imageView != null) {
            missingId = R.id.im_pro;
            ImageView proView = (ImageView) Checks.findChildViewById(R.id.im_pro, this);
            if (proView != null) {
                // Both child views were found; the binding keeps this view, the pro badge and the
                // image.
                this.binding = new GraphicMenuBinding(this, proView, imageView, 0);
                return;
            }
        }
        // A missing child fails construction, naming the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setRequirePro(boolean requirePro) {
        this.requirePro = requirePro;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
