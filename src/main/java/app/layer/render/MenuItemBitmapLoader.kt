/*
 * Loads a menu item's image and stores a prepared copy as the item view's wrapperBitmap. After
 * loadBitmap resumes, sample items are darkened through a colour matrix, and other items are
 * tinted only when a colour is set.
 */
package app.layer.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import strings.StringChecks
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MenuItemBitmapLoader(private val itemView: ImageItemView, private val menuItem: EditorMenuImageItem) {

	suspend fun load() {
		// The continuation goes straight to loadBitmap; a null bitmap skips the rest and leaves
		// wrapperBitmap as it was.
		suspendCoroutineUninterceptedOrReturn<Bitmap?> { LayerRenderUtils
			.loadBitmap(itemView.context, menuItem.uri, it) }
			?.let { bitmap ->
				val wrapperBitmap =
					if (menuItem.isSample) {
						// Subtracts 120 from red, green and blue and keeps alpha, so a channel of
						// 200 becomes 80 and any channel below 120 clamps to 0.
						val colorMatrix = ColorMatrix(
							floatArrayOf(
								1f, 0f, 0f, 0f, -120f,
								0f, 1f, 0f, 0f, -120f,
								0f, 0f, 1f, 0f, -120f,
								0f, 0f, 0f, 1f, 0f
							)
						)
						val bmResult = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
						Canvas(bmResult).drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(colorMatrix) })
						bmResult
					} else {
						// The tint colour is read from itemView.menuItem, not from the
						// menuItem passed to this loader.
						if (StringChecks.hasContent((itemView.menuItem as? EditorMenuImageItem)?.color)) {
							LayerRenderUtils.applyTint(bitmap, (itemView.menuItem as? EditorMenuImageItem)?.color!!)
						} else {
							bitmap
						}
					}
				itemView.wrapperBitmap = wrapperBitmap
			}
	}
}
