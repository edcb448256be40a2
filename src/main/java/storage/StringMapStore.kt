package storage

import java.util.HashMap
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Fixing the type argument in a subclass keeps HashMap<String, String> in the superclass
 * signature, which survives erasure at runtime.
 */
class StringMapStore : TypeHolder<HashMap<String, String>>()
