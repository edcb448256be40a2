package ixvelio.app.valvotec.data.editor

/**
 * A category of graphics or backgrounds with its preview image path and pixel size; requirePro
 * shows the pro badge on its cell.
 */
data class ImageGraphicCategory(
    val id: String,
    val path: String,
    val title: String,
    val width: Int,
    val height: Int,
    val requirePro: Boolean = false
)
