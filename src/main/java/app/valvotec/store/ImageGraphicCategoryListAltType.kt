/*
 * Gson type token for List<ImageGraphicCategory>, the same type ImageGraphicCategoryListType
 * carries.
 */
package app.valvotec.store

import com.google.gson.reflect.TypeToken
import ixvelio.app.valvotec.data.editor.ImageGraphicCategory

class ImageGraphicCategoryListAltType : TypeToken<List<ImageGraphicCategory>>()
