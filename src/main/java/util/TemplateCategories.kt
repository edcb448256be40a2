package util

import ixvelio.app.valvotec.data.HomeTemplateCategory

/** Whether this category shows its templates on white cards (section "white"). */
fun HomeTemplateCategory.isTemplatesWhiteCategory(): Boolean = section == "white"
