package gk

import fk.UnwrappedType
import typesystem.TypeMarker

/**
 * kotlin-reflect's type preparator: prepareType hands the checker a type in its unwrapped form.
 */
open class h_2 {
    /**
     * The cast throws ClassCastException for any TypeMarker that is not an UnwrappedType.
     */
    open fun prepareType(type: TypeMarker): UnwrappedType = type as UnwrappedType
}
