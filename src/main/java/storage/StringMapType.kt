/*
 * Gson type token that captures HashMap<String, String> for generic deserialization.
 */
package storage

import java.util.HashMap
import com.google.gson.reflect.TypeToken

class StringMapType : TypeToken<HashMap<String, String>>()
