package app.valvotec.store

import com.google.gson.reflect.TypeToken
import ixvelio.app.valvotec.data.template.Template

/**
 * Gson type token used to deserialize a `List<Template>`.
 */
class TemplateListType2 : TypeToken<List<Template>>()
