package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ixvelio.app.valvotec.R;

/**
 * Binding of editor_sub_menu_top, the head row of the sub menus (included as view_top).
 */
public final class EditorSubMenuTopBinding implements ViewBinding {
    public final View root;
    public final ImageView btnDone;
    public final ImageView btnReset;
    public final SwitchMaterial switchOnOff;
    public final TextView tvTitle;

    private EditorSubMenuTopBinding(View root, ImageView btnDone, ImageView btnReset, SwitchMaterial switchOnOff, TextView tvTitle) {
        this.root = root;
        this.btnDone = btnDone;
        this.btnReset = btnReset;
        this.switchOnOff = switchOnOff;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks the four views up in a fixed order and stops at the first one missing. The root stays
     * a plain View, so this row can be bound whatever container type the including layout gives
     * it.
     */
    public static EditorSubMenuTopBinding bind(View rootView) {
        int id = R.id.btn_done;
        ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
        if (btnDone != null) {
            id = R.id.btn_reset;
            ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset != null) {
                id = R.id.switch_on_off;
                SwitchMaterial switchOnOff = ViewBindings.findChildViewById(rootView, id);
                if (switchOnOff != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new EditorSubMenuTopBinding(rootView, btnDone, btnReset, switchOnOff, tvTitle);
                    }
                }
            }
        }
        // Only reached after a failed lookup. `id` still holds the id that was last tried, so the
        // message names the first missing view and not the last one in the list.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
