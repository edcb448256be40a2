package ixvelio.app.valvotec.screen.home.view

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** A controller property starting at null; every change rebuilds the controller's models. */
class HomeCutoutPropertyObserver<T>(private val controller: EpoxyController) : ObservableProperty<T?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        // Runs even when the new value equals the old one, so any assignment rebuilds.
        controller.requestModelBuild()
    }
}
