/*
 * Gson type token keeping the List<HomeTemplateCategory> element type for deserialization despite
 * erasure.
 */
package app.valvotec.store

import com.google.gson.reflect.TypeToken
import ixvelio.app.valvotec.data.HomeTemplateCategory

class HomeTemplateCategoryListType : TypeToken<List<HomeTemplateCategory>>()
