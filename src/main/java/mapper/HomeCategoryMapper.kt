package mapper

import ixvelio.app.valvotec.data.HomeTemplateCategory

/**
 * Maps the home categories of a fetched page for the home screen (a new list of the same
 * categories, in order).
 */
object HomeCategoryMapper {
    /**
     * toList makes a new list, so later changes to the input list do not show in the result. The
     * categories themselves are shared, not copied.
     */
    fun map(categories: List<HomeTemplateCategory>): List<HomeTemplateCategory> = categories.toList()

    /** Same as [map]. */
    fun convert(categories: List<HomeTemplateCategory>): List<HomeTemplateCategory> = map(categories)
}
