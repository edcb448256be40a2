/*
 * Gson type token for List<Template>, which RecentTemplateStore uses to parse its file.
 */
package app.valvotec.store

import com.google.gson.reflect.TypeToken
import ixvelio.app.valvotec.data.template.Template

class TemplateListType : TypeToken<List<Template>>()
