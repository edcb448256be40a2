package app.valvotec.subscription

/** A screen that sets the host's title. */
interface TitleScreen {
    fun setTitle(withTitle: String, flag: Boolean)
}
