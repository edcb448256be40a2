package errorstate

import ixvelio.app.valvotec.R

/** The server did not answer in time. */
class TimeoutError : ErrorState {
    /**
     * Fixed ids; every timeout shows the same title and body.
     */
    override val title: Int? = R.string.popup_error_timeout_title

    override fun body(): Int? = R.string.popup_error_timeout_body
}
