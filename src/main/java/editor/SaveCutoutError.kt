package editor

import ixvelio.app.valvotec.R
import loadstate.FailedState

/** The edited cutout could not be written. */
class SaveCutoutError : FailedState(R.string.remove_bg_save_error)
