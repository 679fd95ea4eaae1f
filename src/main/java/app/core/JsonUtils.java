package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /** The JSON object in the text, or null when the text is not one. */
    public static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
