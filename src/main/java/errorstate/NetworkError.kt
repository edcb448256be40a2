package errorstate

import ixvelio.app.valvotec.R

/** No connection, or the request could not reach the server. */
class NetworkError : ErrorState {
    /**
     * Title and body are fixed ids, the same for every instance.
     */
    override val title: Int? = R.string.popup_error_network_title

    override fun body(): Int? = R.string.popup_error_network_body
}
