package errorstate

import ixvelio.app.valvotec.R

/** The server answered with an error or with a body that could not be read. */
class ServerError : ErrorState {
    /**
     * Both ids are fixed, so every server error shows the same texts.
     */
    override val title: Int? = R.string.popup_error_server_title

    override fun body(): Int? = R.string.popup_error_server_body
}
