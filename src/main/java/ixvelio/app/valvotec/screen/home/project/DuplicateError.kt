package ixvelio.app.valvotec.screen.home.project

import errorstate.ErrorState
import ixvelio.app.valvotec.R

/** A project could not be duplicated. */
object DuplicateError : ErrorState {
    /**
     * Both texts are fixed resources, so this popup never varies.
     */
    override val title: Int? = R.string.popup_error_duplicate_title

    override fun body(): Int? = R.string.popup_error_duplicate_body
}
