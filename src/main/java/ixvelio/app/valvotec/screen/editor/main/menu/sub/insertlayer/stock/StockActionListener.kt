/*
 * Handles both Epoxy item clicks and fragment results in one class, keeping controller and item as
 * untyped Any and choosing behaviour from the controller's runtime type. For clicks it casts the
 * controller, item, model and view to the matching concrete types and forwards them to that
 * controller's companion handler. For fragment results the controller must be a
 * TemplatePickerFragment and the item a Template.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import ixvelio.app.valvotec.data.editor.stock.StockCollectionItem
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.TabItem
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.TabItemView
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.TabItemViewModel_
import home.TemplatePickerFragment as TemplateFragment

internal class StockActionListener<T : EpoxyModel<*>, V>(
    private val controller: Any,
    private val item: Any
) : OnModelClickListener<T, V>,
    FragmentResultListener {
    override fun onClick(
        model: T,
        view: V,
        v: View,
        position: Int
    ) {
        // Any controller that is not one of the two stock controllers is treated as a
        // TabEpoxyController. The item, model and view must match the controller's kind, otherwise
        // a cast throws ClassCastException.
        when (controller) {
            is StockCollectionController -> StockCollectionController.desireItemOnClick(
                controller,
                item as StockCollectionItem,
                model as StockCollectionItemViewModel_,
                view as StockCollectionItemView,
                v,
                position
            )

            is StockPhotoController -> StockPhotoController.desirePhotoOnClick(
                controller,
                item as StockPhotoItem,
                model as StockPhotoItemViewModel_,
                view as StockPhotoItemView,
                v,
                position
            )

            else -> TabEpoxyController.onTabClick(
                controller as TabEpoxyController,
                item as TabItem,
                model as TabItemViewModel_,
                view as TabItemView,
                v,
                position
            )
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = controller as TemplateFragment
        val template = item as Template
        // If no AspectRatio is stored under the "data" key, the result is ignored and no template
        // is applied.
        val aspectRatio = bundle.getParcelable<AspectRatio>("data")
        if (aspectRatio != null) {
            // The applied template is a copy of the captured one with only aspectRatio replaced.
            fragment.applyTemplate(template.copy(aspectRatio = aspectRatio))
        }
    }

}
