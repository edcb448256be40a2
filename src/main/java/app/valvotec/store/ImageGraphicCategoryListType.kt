/*
 * Gson type token preserving the List<ImageGraphicCategory> generic type when Gson parses JSON.
 */
package app.valvotec.store

import com.google.gson.reflect.TypeToken
import ixvelio.app.valvotec.data.editor.ImageGraphicCategory

class ImageGraphicCategoryListType : TypeToken<List<ImageGraphicCategory>>()
