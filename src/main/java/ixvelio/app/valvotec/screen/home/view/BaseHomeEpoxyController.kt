/*
 * Builds the home screen's Epoxy list from the categories in items. For each category, buildModels
 * adds a title row and then a horizontal carousel of template models. Inside the carousel, a
 * template's layout is chosen from its aspect ratio, or the white layout is used when
 * isWhiteTemplate applies. Click handlers read the callback properties only when clicked, so
 * callbacks set after the models are built still take effect. Subclasses override buildModels to
 * add their own rows first and then call super.
 */
package ixvelio.app.valvotec.screen.home.view

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.valvotec.store.ProjectRepository
import ixvelio.app.valvotec.data.HomeTemplateCategory
import ixvelio.app.valvotec.data.template.Template
import util.isWhiteTemplate

open class BaseHomeEpoxyController : EpoxyController() {

    var items: List<HomeTemplateCategory> by  HomeControllerPropertyObserver(emptyList(), this)
    var callback: ((item: Template) -> Unit)? by  HomeControllerPropertyObserver(null, this)
    var seeAllCallback: ((item: HomeTemplateCategory) -> Unit)? by HomeControllerPropertyObserver(
        null,
        this
    )
    var moreCallback: ((item: HomeTemplateCategory) -> Unit)? by HomeControllerPropertyObserver(
        null,
        this
    )
    var loadMoreCallback: (() -> Unit)? by HomeControllerPropertyObserver(null, this)

    private fun onTemplateSelected(item: Template) {
        callback?.invoke(item)
    }

    /**
     * Looked up by id at click time, so it returns the category from the current items list; first
     * throws NoSuchElementException if that list no longer holds the id.
     */
    private fun getItem(id: String) = items.first { it.id == id }

    private fun homeCategoryTitle(category: HomeTemplateCategory, loadMore: (() -> Unit)?) {
        HomeTemplateTitleItemModel().also {
            // The id comes from the category's toString, so two categories that print the same
            // give both title rows the same model id.
            it.id(category.toString())
            it.title(category.titleName)
            // Counts every template in the category, not just the shortened preview that the
            // carousel shows.
            it.count(
                (category.items ?: emptyList())
                    .size.toString()
            )
            // Only the "template_basic" section is shown without a more indicator.
            it.hasMore(category.section != "template_basic")
            it.badge(category.badge)
            it.clickListener(View.OnClickListener {
                moreCallback?.invoke(getItem(category.id))
            })
            // Non-null only for the last category's title; see buildModels.
            it.loadMore(loadMore)
        }.also { add(it) }
    }

    private fun homeItemView(category: HomeTemplateCategory) {
        HomeCarouselModel().also {
            // The id includes the category's toString, which keeps each category's carousel id
            // apart from its title row id.
            it.id("home_service_carousel_$category")
            it.padding(com.airbnb.epoxy.Carousel.Padding.dp(16, 0, 16, 0, 12))
            val items = category.items ?: emptyList()
            it.models(items.let {
                it.let {
                    // Non-basic sections show a limited preview followed by a "see all" placeholder
                    (if (category.section == "template_basic") items else {
                            // With a preview count of 6, a category of 10 templates yields its
                            // first 6 plus the see-all placeholder (7 models), and one of 4
                            // templates yields all 4 plus the placeholder (5 models). Basic
                            // sections get every template and no placeholder.
                            if (items.size <= ProjectRepository.instance.homeCategoryTemplatePreviewNum) (items + TemplateViewUtils.moreTemplate) else (items.slice(
                                0 until ProjectRepository.instance.homeCategoryTemplatePreviewNum
                            ) + TemplateViewUtils.moreTemplate
                                    )
                    }).map {
                        when {
                            // The placeholder is matched by id, so any template that shares
                            // moreTemplate's id also renders as a see-all tile.
                            it.id == TemplateViewUtils.moreTemplate.id -> seeAllTemplate(category)
                            // Here only a null gridCol falls back to "3.5"; a blank gridCol is
                            // passed through. The branch below also replaces blank values.
                            category.isWhiteTemplate() -> whiteTemplate(
                                it,
                                category.maxDimension,
                                category.gridCol ?: "3.5"
                            )

                            else -> buildTemplate(
                                it,
                                category.gridCol.takeUnless { gridCol -> gridCol.isNullOrBlank() } ?: "3.5"
                            )
                        }
                    }
                }
            })

        }.also { add(it) }
    }

    fun buildTemplate(
        template: Template,
        gridCol: String,
        loadMore: (() -> Unit)? = null,
    ): EpoxyModel<*> {
        // The ratios are compared with exact float equality, so a ratio that differs by any
        // rounding from these constants falls through to normalTemplate.
        return when (com.facebook.internal.TemplateHelpers.aspectRatioOf(template)) {
            1.0f -> normalTemplate1_1(gridCol, template, loadMore)
            // 552x686
            0.80466473f -> normalTemplate552_686(
                gridCol,
                template,
                loadMore
            )
            // 1080x1440
            0.75f -> normalTemplate1080_1440(
                gridCol,
                template,
                loadMore
            )
            // 1080x1920
            0.5625f -> normalTemplate1080_1920(
                gridCol,
                template,
                loadMore
            )
            else -> normalTemplate(gridCol, template, loadMore)
        }
    }

    private fun seeAllTemplate(item: HomeTemplateCategory): SeeAllTemplateModel {
        return SeeAllTemplateModel().also {
            // The "See all" prefix keeps this id apart from the template ids in the same carousel.
            it.id("See all ${item.id}")
            it.clickListener(View.OnClickListener {
                seeAllCallback?.invoke(getItem(item.id))
            })
        }
    }

    private fun whiteTemplate(
        templateItem: Template,
        maxDimension: String?,
        gridCol: String,
    ): HomeTemplateWhiteItemModel {
        return HomeTemplateWhiteItemModel().also {
            it.id(templateItem.toString())
            it.item(templateItem)
            it.gridCol(gridCol)
            it.maxDimension(maxDimension)
            it.clickListener(View.OnClickListener { onTemplateSelected(templateItem) })
        }
    }

    private fun normalTemplate1_1(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?,
    ): Template1x1Model {
        return Template1x1Model().also {
            it.id(template.toString())
            it.template(template)
            it.loadMore(loadMore)
            it.gridCol(gridCol)
            it.clickListener(View.OnClickListener { onTemplateSelected(template) })
        }
    }

    private fun normalTemplate552_686(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?,
    ): Template552x686Model {
        return Template552x686Model().also {
            it.id(template.toString())
            it.template(template)
            it.gridCol(gridCol)
            it.loadMore(loadMore)
            it.clickListener(View.OnClickListener { onTemplateSelected(template) })
        }
    }

    private fun normalTemplate(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?,
    ): NormalTemplateModel {
        return NormalTemplateModel().also {
            it.id(template.toString())
            it.template(template)
            it.gridCol(gridCol)
            it.loadMore(loadMore)
            it.clickListener(View.OnClickListener { onTemplateSelected(template) })
        }
    }

    private fun normalTemplate1080_1440(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?,
    ): Template1080x1440Model {
        return Template1080x1440Model().also {
            it.id(template.toString())
            it.template(template)
            it.gridCol(gridCol)
            it.loadMore(loadMore)
            it.clickListener(View.OnClickListener { onTemplateSelected(template) })
        }
    }

    private fun normalTemplate1080_1920(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?,
    ): Template1080x1920Model {
        return Template1080x1920Model().also {
            it.id(template.toString())
            it.template(template)
            it.gridCol(gridCol)
            it.loadMore(loadMore)
            it.clickListener(View.OnClickListener { onTemplateSelected(template) })
        }
    }

    override fun buildModels() {
        // Rows are added in list order, title first and then carousel, so an empty items list adds
        // nothing here.
        items.forEachIndexed { index, item ->
            homeCategoryTitle(item, if (index == items.lastIndex) loadMoreCallback else null)
            homeItemView(item)
        }
    }


}
