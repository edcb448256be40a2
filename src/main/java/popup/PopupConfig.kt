package popup

import errorstate.ErrorState

/**
 * An error shown as a popup with an icon, a close button and an optional second line.
 */
interface PopupConfig : ErrorState {
    /**
     * Resource ids; null means no value for that part.
     */
    val closeText: Int?
    val iconRes: Int?
    val secondaryText: Int?
}
