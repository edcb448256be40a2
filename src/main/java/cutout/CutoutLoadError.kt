package cutout

import ixvelio.app.valvotec.R
import loadstate.FailedState

/** The cutout's image or mask could not be read. */
class CutoutLoadError : FailedState(R.string.remove_bg_load_error)
