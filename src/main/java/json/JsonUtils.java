package json;

import org.json.JSONException;

import ads.web.JsonObject;
import androidx.appcompat.app.v_2;

/**
 * Writes into the ad SDK's JSON objects; a key that can't be written is left out.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static void putBoolean(JsonObject object, String key, boolean value) {
        put(object, key, value);
    }

    /**
     * putInt and putValue take the value first, unlike the other writers.
     */
    public static void putInt(int value, JsonObject object, String key) {
        put(object, key, value);
    }

    public static void putString(JsonObject object, String key, String value) {
        put(object, key, value);
    }

    /**
     * Nests the wrapped org.json object rather than the wrapper, so value must not be null.
     */
    public static void putObject(JsonObject object, String key, JsonObject value) {
        put(object, key, value.json);
    }

    public static void putArray(JsonObject object, String key, v_2 array) {
        put(object, key, array.array);
    }

    public static void putValue(int value, JsonObject object, String key) {
        put(object, key, value);
    }

    public static void putList(JsonObject object, String key, v_2 array) {
        put(object, key, array.array);
    }

    public static v_2 newArray() {
        return new v_2(19);
    }

    /**
     * A JSONException is swallowed, so the key is simply absent and the caller cannot tell that
     * the write failed.
     */
    static void put(JsonObject object, String key, Object value) {
        try {
            object.json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
