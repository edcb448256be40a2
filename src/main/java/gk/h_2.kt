package gk

import fk.f1_2
import typesystem.TypeMarker

/**
 * kotlin-reflect's type preparator: prepareType hands the checker a type in its unwrapped form.
 */
open class h_2 {
    open fun prepareType(type: TypeMarker): f1_2 = type as f1_2
}
