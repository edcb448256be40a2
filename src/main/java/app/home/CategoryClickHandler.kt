/*
 * Dispatches home-screen callbacks by node. Node 0 logs a template click and opens the template.
 * Nodes 1 and 2 log a see-all or a more click and then open the category. Any other node takes a
 * Boolean and swaps the premium chip image. The fragment provides the repository, the navigation
 * and the image view.
 */
package app.home

import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.data.template.Template

class CategoryClickHandler(
    val fragment: HomeFragmentBase,
    val node: Int
) : (Any?) -> Unit {

    /**
     * The log call depends on the node: node 1 logs a see-all click and every other node logs a
     * more click. Both branches then open the same category.
     */
    fun handleCategory(item: HomeTemplateCategory) {
        when(node) {
            1 -> {
                fragment.getRepository().onSeeAllClick(item.id).log()
                fragment.openCategory(item)
            }
            else -> {
                fragment.getRepository().onMoreClick(item.id).log()
                fragment.openCategory(item)
            }
        }
    }

    /**
     * The cast depends on the node. A value of the wrong type throws ClassCastException, and a
     * null value also fails for every node here.
     */
    override fun invoke(value: Any?) {
        when(node) {
            0 -> {
                value as Template
                fragment.getRepository().onTemplateClick(value.id).log()
                fragment.openTemplate(value)
            }
            1, 2 -> handleCategory(value as HomeTemplateCategory)
            else -> {
                val isPremium = value as Boolean
                if(isPremium) {
                    fragment.getPhotoImageView().setImageResource(R.drawable.im_home_premium_chip)
                } else {
                    fragment.getPhotoImageView().setImageResource(R.drawable.im_home_not_premium_chip)
                }
            }
        }
    }

}
