package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.HomeTemplateCategory

/** Navigation from home to the category screen, with the category as argument "item". */
class CategoryRequest(private val item: HomeTemplateCategory) : NavDirections {
    override val actionId: Int
        get() = R.id.templateCategoryFragment

    /**
     * A new bundle on each read; the key must match the category screen's argument.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("item", item) }
}
