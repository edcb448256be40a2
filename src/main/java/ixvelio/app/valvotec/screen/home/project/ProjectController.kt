/*
 * Builds one grid card per template and tracks which templates the user has checked. Every
 * property here is an observable delegate, so assigning any of them, including the two listeners,
 * requests a fresh model build. The selection is therefore always replaced rather than changed in
 * place, and each change reports the new selection size through onCheckChange.
 */
package ixvelio.app.valvotec.screen.home.project

import android.view.View
import kotlin.properties.Delegates
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.valvotec.screen.home.view.recentTemplateItem

class ProjectController() : BaseListEpoxyController<Template>() {

    var onMoreClick: ((View, Template) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    var onCheckChange: ((Int) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    private var enableSelect: Boolean by Delegates.observable(false) { _, _, _ -> requestModelBuild() }

    private var selectedList: List<Template> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEachIndexed { index, template ->
            recentTemplateItem {
                // The model id is the template's string form, so a card keeps its identity across
                // rebuilds only while that string stays the same.
                id(template.toString())
                item(template)
                templateSelected(selectedList.contains(template))
                selectMode(enableSelect)
                gridCol("")
                clickListener { view ->
                    handleClickListener(template, index, view)
                }
                // Every card spans a single column of the grid.
                spanSizeOverride { _, _, _ -> 1 }
            }
        }
    }

    private fun handleClickListener(template: Template, pos: Int, view: View) {
        when (view.id) {
            R.id.iv_more -> onMoreClick?.invoke(view, template)
            R.id.checkbox -> {
                // Reads the checkbox's isSelected state at click time. If it is selected, the
                // template is added; otherwise every entry equal to it is removed. Assigning a new
                // list is what fires the observer and rebuilds the cards.
                selectedList = if (view.isSelected) {
                    selectedList.toMutableList().apply { add(template) }
                } else {
                    selectedList.filter { it != template }
                }
                onCheckChange?.invoke(selectedList.size)
            }
            else -> callback?.invoke(template, pos)
        }
    }

    fun getCurrentSelectedList() = selectedList

    fun setAllSelected(isAllSelected: Boolean) {
        // Select all reuses items as the selection, so five templates report a count of 5;
        // clearing it reports 0.
        selectedList = if (isAllSelected) {
            items
        } else {
            emptyList()
        }
        onCheckChange?.invoke(selectedList.size)
    }

    fun setSelectMode(mode: Boolean) {
        enableSelect = mode
    }
}
