package ixvelio.app.valvotec.data

/**
 * One page of home categories; nextPage is the url of the following page, or null on the last.
 */
data class HomeCategoryResponse(
    val data: List<HomeTemplateCategory>?,
    val nextPage: String?
)
