package ads.web;

import org.json.JSONObject;

/**
 * Stand-in for the AdColony SDK's JSON object wrapper (not served by the registry): reads of a missing
 * or mistyped key answer 0, "" or false instead of throwing.
 */
public class JsonObject {
    public final JSONObject json;

    public JsonObject() {
        this(new JSONObject());
    }

    public JsonObject(JSONObject json) {
        this.json = json;
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public String getString(String key) {
        return json.optString(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    /** A string argument, e.g. a script. */
    public String customCommand(String key) {
        return getString(key);
    }

    /** A flag argument, e.g. whether the background is transparent. */
    public boolean getBackGroundColor(String key) {
        return getBoolean(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
