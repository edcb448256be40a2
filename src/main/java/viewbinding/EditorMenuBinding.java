/*
 * Holds one of several menu view sets in five generic View slots. layoutKind records which
 * constructor filled them: 1, 8, 6 and 0 come from the typed constructors, and the generic
 * constructor accepts any value. What each slot holds depends on layoutKind, so code must check it
 * before casting a slot back to a widget type. getRoot returns root for every kind.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class EditorMenuBinding implements androidx.viewbinding.ViewBinding {
    public final View contentA;
    public final View contentB;
    public final View contentC;
    public final View contentD;
    public final View contentE;
    public final int layoutKind;
    public final View root;

    /**
     * layoutKind is stored as given; nothing ties it to what the slots actually hold.
     */
    public EditorMenuBinding(View root, View contentA, View contentB, View contentC, View contentD, View contentE, int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.contentA = contentA;
        this.contentB = contentB;
        this.contentC = contentC;
        this.contentD = contentD;
        this.contentE = contentE;
    }

    /**
     * Kind 1: the EditText goes to contentC, the two images to contentA and contentB, and the two
     * LinearLayouts to contentD and contentE.
     */
    public EditorMenuBinding(View view, EditText editText, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.layoutKind = 1;
        this.root = view;
        this.contentC = editText;
        this.contentA = imageView;
        this.contentB = imageView2;
        this.contentD = linearLayout;
        this.contentE = linearLayout2;
    }

    /**
     * Kind 8: the ConstraintLayout, not the leading View, becomes root. The leading View goes to
     * contentC, the FrameLayout to contentD and the TextView to contentE.
     */
    public EditorMenuBinding(View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, TextView textView, ImageView imageView, ImageView imageView2) {
        this.layoutKind = 8;
        this.contentC = view;
        this.root = constraintLayout;
        this.contentD = frameLayout;
        this.contentE = textView;
        this.contentA = imageView;
        this.contentB = imageView2;
    }

    /**
     * Kind 6: the FrameLayout is root. The first recycler goes to contentD and the second to
     * contentB, not in argument order.
     */
    public EditorMenuBinding(FrameLayout frameLayout, LinearLayout linearLayout, EpoxyRecyclerView epoxyRecyclerView, EpoxyRecyclerView epoxyRecyclerView2, TextView textView, TextView textView2) {
        this.layoutKind = 6;
        this.root = frameLayout;
        this.contentA = linearLayout;
        this.contentD = epoxyRecyclerView;
        this.contentB = epoxyRecyclerView2;
        this.contentC = textView;
        this.contentE = textView2;
    }

    /**
     * Kind 0: the ImageButton goes to contentC and the Toolbar to contentE, with the recycler in
     * contentD.
     */
    public EditorMenuBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageButton imageButton, ImageView imageView2, EpoxyRecyclerView epoxyRecyclerView, Toolbar toolbar) {
        this.layoutKind = 0;
        this.root = constraintLayout;
        this.contentA = imageView;
        this.contentC = imageButton;
        this.contentB = imageView2;
        this.contentD = epoxyRecyclerView;
        this.contentE = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
