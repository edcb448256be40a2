package ixvelio.app.valvotec.data.editor

/**
 * A category of graphics or backgrounds with its preview image path and pixel size.
 */
data class ImageGraphicCategory(
    val id: String,
    val path: String,
    val title: String,
    val width: Int,
    val height: Int
)
