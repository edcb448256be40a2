package ixvelio.app.valvotec.data.editor.stock

/**
 * A stock photo collection; its title is used as the search text when it is picked.
 */
data class StockCollectionItem(
    val id: String,
    val title: String? = null,
    val previewUrl: String? = null
)
