package ixvelio.app.valvotec.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockSearchView;

/**
 * Binding of editor_sub_menu_stock_fragment: the search box, the collections and the photos.
 */
public final class EditorSubMenuStockFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final StockSearchView searchView;
    public final EpoxyRecyclerView rcvCollection;
    public final EpoxyRecyclerView rcvPhoto;

    private EditorSubMenuStockFragmentBinding(LinearLayout root, StockSearchView searchView,
            EpoxyRecyclerView rcvCollection, EpoxyRecyclerView rcvPhoto) {
        this.root = root;
        this.searchView = searchView;
        this.rcvCollection = rcvCollection;
        this.rcvPhoto = rcvPhoto;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each view is looked up in turn, and id keeps the last id tried, so the exception names the
     * first view missing. The root is cast to LinearLayout, so the layout's root must be one.
     */
    public static EditorSubMenuStockFragmentBinding bind(View rootView) {
        int id = R.id.search_view;
        StockSearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView != null) {
            id = R.id.rcv_collection;
            EpoxyRecyclerView rcvCollection = ViewBindings.findChildViewById(rootView, id);
            if (rcvCollection != null) {
                id = R.id.rcv_photo;
                EpoxyRecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
                if (rcvPhoto != null) {
                    return new EditorSubMenuStockFragmentBinding((LinearLayout) rootView, searchView, rcvCollection, rcvPhoto);
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
