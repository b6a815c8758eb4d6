package com.nd.hilauncherdev.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array, read through org.json.
 */
public class JsonList {

    private final JSONArray array;

    JsonList(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public JsonMap getJsonMap(int index) throws JsonFormatException {
        try {
            return new JsonMap(array.getJSONObject(index));
        } catch (JSONException e) {
            throw new JsonFormatException(e);
        }
    }

}
