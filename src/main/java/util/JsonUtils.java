package util;

import ads.web.JsonObject;
import androidx.appcompat.app.v_2;

/**
 * The same JSON writes under a second name.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static void putInt(int value, JsonObject object, String key) {
        json.JsonUtils.putInt(value, object, key);
    }

    public static v_2 createArray() {
        return json.JsonUtils.newArray();
    }

    public static void putArray(JsonObject object, String key, v_2 array) {
        json.JsonUtils.putArray(object, key, array);
    }

    public static void putObject(JsonObject object, String key, JsonObject value) {
        // A JSONException from put is swallowed, so a failed write leaves object as it was.
        try {
            object.json.put(key, value.json);
        } catch (org.json.JSONException ignored) {
        }
    }
}
