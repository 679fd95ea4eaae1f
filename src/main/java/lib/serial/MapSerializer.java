package lib.serial;

import com.google.gson.Gson;

import java.util.Map;

/** Writes a map as the JSON object that SessionManager reads back with Gson. */
public class MapSerializer {

    public String serialize(Map<String, ?> map) {
        return new Gson().toJson(map);
    }
}
