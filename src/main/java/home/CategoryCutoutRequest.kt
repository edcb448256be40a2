package home

import android.os.Bundle
import androidx.navigation.NavDirections
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData

/** Navigation to the category screen with the category ("item") and the cutout to show in it ("data"). */
class CategoryCutoutRequest(
    private val item: HomeTemplateCategory,
    private val data: RemovingImageData?
) : NavDirections {
    /**
     * The category screen is the destination itself, so there is no action to take.
     */
    override val actionId: Int
        get() = R.id.templateCategoryFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The keys "item" and "data" must match the argument names the category screen reads.
            putParcelable("item", item)
            // data may be null, so the receiving side must treat "data" as optional.
            putParcelable("data", data)
        }
}
