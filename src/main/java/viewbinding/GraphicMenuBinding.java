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

    public GraphicMenuBinding(View root, View categoryList, View itemList, int kind) {
        this.kind = kind;
        this.root = root;
        this.categoryList = categoryList;
        this.itemList = itemList;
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
        View root = inflater.inflate(R.layout.editor_sub_menu_graphic_fragment, null, false);
        // The id being looked up is kept, so the error names the first missing view.
        int id = R.id.rcv_category;
        EpoxyRecyclerView rcvCategory = (EpoxyRecyclerView) ViewBindings.findChildViewById(root, R.id.rcv_category);
        if (rcvCategory != null) {
            id = R.id.rcv_list;
            EpoxyRecyclerView rcvList = (EpoxyRecyclerView) ViewBindings.findChildViewById(root, R.id.rcv_list);
            if (rcvList != null) {
                // The layout root must be a LinearLayout, or this cast fails.
                return new GraphicMenuBinding((LinearLayout) root, rcvCategory, rcvList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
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
