package app.layer.render;

import android.content.Context;
import android.view.View;

import checks.RuntimeChecks;

import com.facebook.internal.TemplateHelpers;

import layers.ImageItem;

import menuitem.EditorMenuItem;

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem;

import utils.CoroutineBuilders;

/**
 * Menu row for an image item. The content is filled in asynchronously by bind.
 */
public final class ImageItemView extends ImageItem {
    public static final int STABILITY = 0;

    public ImageItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public final void bind(EditorMenuItem menuItem) {
        EditorMenuImageItem editorMenuImageItem = (EditorMenuImageItem) menuItem;
        RuntimeChecks.checkNotNullParameter(editorMenuImageItem, "item");
        // Loading runs in a coroutine tied to this view, so bind returns before the image is
        // shown.
        CoroutineBuilders.launch(TemplateHelpers.viewScope(this), null, 0, new HistoryItem(this, editorMenuImageItem, null), 3);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        View view = getBinding().tapToReplace;
        RuntimeChecks.checkNotNullExpressionValue(view, "tapToReplace");
        // The "tap to replace" hint shows only on unselected rows that can be replaced. 0 is
        // VISIBLE and 8 is GONE.
        view.setVisibility((!selected && this.replaceable) ? 0 : 8);
    }
}
