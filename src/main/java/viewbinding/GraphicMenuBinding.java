package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.R;

import androidx.viewbinding.ViewBindings;

/**
 * Graphic menu views; kind records which constructor filled the fields.
 */
public final class GraphicMenuBinding implements androidx.viewbinding.ViewBinding {
    public final View categoryList;
    public final int kind;
    public final View itemList;
    public final View root;

    public GraphicMenuBinding(View view, View view2, View view3, int i) {
        this.kind = i;
        this.root = view;
        this.categoryList = view2;
        this.itemList = view3;
    }

    /**
     * Kind 2: the linear layout goes to root, the first recycler to categoryList and the second
     * to itemList.
     */
    public GraphicMenuBinding(LinearLayout linearLayout, EpoxyRecyclerView epoxyRecyclerView, EpoxyRecyclerView epoxyRecyclerView2) {
        this.kind = 2;
        this.itemList = epoxyRecyclerView2;
        this.root = linearLayout;
        this.categoryList = epoxyRecyclerView;
    }

    /**
     * Inflates without a parent and fails at once if a required child is missing.
     */
    public static GraphicMenuBinding inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.editor_sub_menu_graphic_fragment, null, false);
        // i tracks the id being looked up, so the error names the first missing view.
        int i = R.id.rcv_category;
        EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(inflate, R.id.rcv_category);
        if (epoxyRecyclerView != null) {
            i = R.id.rcv_list;
            EpoxyRecyclerView epoxyRecyclerView2 = ViewBindings.findChildViewById(inflate, R.id.rcv_list);
            if (epoxyRecyclerView2 != null) {
                // The layout root must be a LinearLayout, or this cast fails.
                return new GraphicMenuBinding((LinearLayout) inflate, epoxyRecyclerView, epoxyRecyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Every kind returns root as it is, without a cast.
     */
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
