/*
 * List row for an image item in the editor menu: binding launches a coroutine in this view's scope
 * to load the item's bitmap, and selection toggles a replace hint.
 */
package app.layer.render;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.internal.TemplateHelpers;

import layers.ImageItem;

import menuitem.EditorMenuItem;

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem;

import utils.CoroutineBuilders;

public final class ImageItemView extends ImageItem {
    public static final int STABILITY = 0;

    public ImageItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public final void bind(EditorMenuItem menuItem) {
        EditorMenuImageItem editorMenuImageItem = (EditorMenuImageItem) menuItem;
        Intrinsics.checkNotNullParameter(editorMenuImageItem, "item");
        // Returns at once; loading runs in the view's scope and is handed this view and the item.
        CoroutineBuilders.launch(TemplateHelpers.viewScope(this), null, 0, new LoadItemBitmapCoroutine(this, editorMenuImageItem, null), 3);
    }

    @Override
    public void setSelected(boolean selected) {
        // The base class records the selection first, and the hint below then follows the new
        // state.
        super.setSelected(selected);
        View view = getBinding().tapToReplace;
        Intrinsics.checkNotNullExpressionValue(view, "tapToReplace");
        // The "tap to replace" hint shows only on unselected rows that can be replaced.
        view.setVisibility((!selected && this.replaceable) ? View.VISIBLE : View.GONE);
    }
}
