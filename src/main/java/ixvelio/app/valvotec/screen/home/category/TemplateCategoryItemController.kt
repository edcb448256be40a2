/*
 * Builds one list model per template, using the white or non-white item model chosen by the
 * constructor flag. Every model takes its id from the template's toString, spans one column, and
 * sends taps to the callback from setCallback, together with the template's index.
 */
package ixvelio.app.valvotec.screen.home.category

import android.view.View

import models.NonWhiteTemplateItemModel_
import models.WhiteTemplateItemModel_

import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class TemplateCategoryItemController(
    private val isTemplateWhite: Boolean
) : BaseListEpoxyController<Template>() {

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            if (isTemplateWhite) {
                WhiteTemplateItemModel_()
                    .id(item.toString())
                    .data(item)
                    .clickListener(View.OnClickListener {
                        handleClickListener(item, index)
                    })
                    .spanSizeOverride { _, _, _ -> 1 }
                    .addTo(this@TemplateCategoryItemController)
            } else {
                NonWhiteTemplateItemModel_()
                    .id(item.toString())
                    .data(item)
                    .label("")
                    .clickListener(View.OnClickListener {
                        handleClickListener(item, index)
                    })
                    .spanSizeOverride { _, _, _ -> 1 }
                    .addTo(this@TemplateCategoryItemController)
            }
        }
    }

    private fun handleClickListener(data: Template, position: Int) {
        // If no callback has been set, the tap is ignored.
        getCallback()?.invoke(data, position)
    }
}
