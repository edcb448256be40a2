/*
 * Menu row for a text item that keeps the bound TextItem and shows it as a bitmap rendered at the
 * layer's image width. Its own snapshot comes from the main LayerImageView rather than from the
 * stored text.
 */
package app.layer.render;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import layers.ImageItem;

import menuitem.EditorMenuItem;

import ixvelio.app.valvotec.screen.editor.common.TextItem;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem;
import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerImageView;

import views.ViewBitmaps;

public final class TextItemView extends ImageItem {
    public TextItem textItem;

    public TextItemView(Context context) {
        super(context, null, 0);
        EditorMenuTextItem editorMenuTextItem = (EditorMenuTextItem) this.getMenuItem();
        // The menu item may not be set yet during construction, in which case textItem starts null
        // until bind runs.
        this.textItem = editorMenuTextItem != null ? editorMenuTextItem.getTextItem() : null;
    }

    public final TextItem getItem() {
        return this.textItem;
    }

    @Override
    public final Bitmap renderBitmap(boolean flag) {
        LayerImageView layerImageView = this.getMainView();
        layerImageView.getClass();
        // The flag is ignored; the bitmap is always a snapshot of the main view.
        return ViewBitmaps.toBitmap(layerImageView, true);
    }

    @Override
    public final void bind(EditorMenuItem menuItem) {
        EditorMenuTextItem item = (EditorMenuTextItem) menuItem;
        Intrinsics.checkNotNullParameter(item, "item");
        TextItem textItem = item.getTextItem();
        this.textItem = textItem;
        int imageWidth = item.getTransformInfo().getImageWidth();
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The transform's image width is the wrap width for the rendered text.
        this.setWrapperBitmap(LayerRenderUtils.renderTextItem(textItem, context, imageWidth));
    }

    public final void setItem(TextItem textItem) {
        // Replaces the stored item without re-rendering; the wrapper bitmap is not redrawn here.
        this.textItem = textItem;
    }
}
