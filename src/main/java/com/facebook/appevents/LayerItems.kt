package com.facebook.appevents

import android.net.Uri
import androidx.core.net.toUri
import com.android.billingclient.api.AppUtils
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem

/** Layer items built from template data. */
object LayerItems {

    /** The image layer of an image concept, or null when the concept has no image path. */
    @JvmStatic
    fun fromConcept(concept: Concept, aspectRatio: AspectRatio, layerId: Int): EditorMenuImageItem? {
        // A concept with no image, or an image with no originPath, gives null rather than a layer.
        val image = concept.image ?: return null
        val path = image.originPath ?: return null
        val position = concept.position
        // Null flags read as unlocked, shown, and not a sample.
        return EditorMenuImageItem(
            uri = path.toUri(),
            title = concept.title.orEmpty(),
            layerId = layerId,
            transformInfo = LayerTransformInfo(
                position.rotation360,
                position.sclX,
                position.sclY,
                position.center.x,
                position.center.y,
                image.width.toInt(),
                aspectRatio.width
            ),
            isLocked = concept.isLocked == true,
            isShow = concept.isShow != false,
            shadow = AppUtils.shadowOf(concept),
            outline = AppUtils.outlineOf(concept),
            isSample = concept.layerType == true,
            isGraphic = concept.isGraphic,
            color = concept.color,
            adjusts = AppUtils.adjustsOf(concept)
        )
    }

    /** A new graphic layer of [shape], centred at half the canvas width. */
    @JvmStatic
    fun fromShape(shape: ImageGraphicShape, aspectRatio: AspectRatio, layerId: Int): EditorMenuImageItem =
        EditorMenuImageItem(
            uri = shape.getResizePath(aspectRatio.width, aspectRatio.height).toUri(),
            title = "",
            layerId = layerId,
            transformInfo = LayerTransformInfo(imageWidth = aspectRatio.width / 2, aspectWidth = aspectRatio.width),
            isGraphic = true
        )

    /** A new image layer of [photo], centred at half the canvas width; null when it has no url. */
    @JvmStatic
    fun fromStockPhoto(photo: StockPhotoItem, aspectRatio: AspectRatio, layerId: Int): EditorMenuImageItem? {
        // A photo with no url gives no layer, and a photo with no user gets an empty title.
        val url = photo.url ?: return null
        // imageWidth is the integer half of the canvas width: both 1080 and 1081 give 540.
        return EditorMenuImageItem(
            uri = url.toUri(),
            title = photo.user?.name.orEmpty(),
            layerId = layerId,
            transformInfo = LayerTransformInfo(imageWidth = aspectRatio.width / 2, aspectWidth = aspectRatio.width)
        )
    }

    /** A new image layer of a picked image [uri], centred at half the canvas width. */
    @JvmStatic
    fun fromUri(uri: Uri, title: String, aspectRatio: AspectRatio, layerId: Int): EditorMenuImageItem =
        EditorMenuImageItem(
            uri = uri,
            title = title,
            layerId = layerId,
            transformInfo = LayerTransformInfo(imageWidth = aspectRatio.width / 2, aspectWidth = aspectRatio.width)
        )
}
