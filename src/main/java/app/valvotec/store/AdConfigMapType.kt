/*
 * Gson type token carrying Map<String, AdConfig> so deserialization keeps the generic type.
 */
package app.valvotec.store

import com.google.gson.reflect.TypeToken
import ixvelio.app.valvotec.ads.AdConfig

class AdConfigMapType : TypeToken<Map<String, AdConfig>>()
