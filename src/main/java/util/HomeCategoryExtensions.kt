package util

import ixvelio.app.valvotec.data.HomeTemplateCategory

/** True for a category of white template cards (section "white"). */
fun HomeTemplateCategory.isWhiteTemplate(): Boolean = section == "white"
