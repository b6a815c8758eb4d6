package com.nd.hilauncherdev.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object, read through org.json.
 */
public class JsonMap {

    private final JSONObject object;

    public JsonMap(String json) throws JsonFormatException {
        try {
            this.object = new JSONObject(json);
        } catch (JSONException e) {
            throw new JsonFormatException(e);
        }
    }

    JsonMap(JSONObject object) {
        this.object = object;
    }

    public int getInt(String key) throws JsonFormatException {
        try {
            return object.getInt(key);
        } catch (JSONException e) {
            throw new JsonFormatException(e);
        }
    }

    public String getString(String key) throws JsonFormatException {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            throw new JsonFormatException(e);
        }
    }

    public JsonMap getJsonMap(String key) throws JsonFormatException {
        try {
            return new JsonMap(object.getJSONObject(key));
        } catch (JSONException e) {
            throw new JsonFormatException(e);
        }
    }

    public JsonList getJsonList(String key) throws JsonFormatException {
        try {
            return new JsonList(object.getJSONArray(key));
        } catch (JSONException e) {
            throw new JsonFormatException(e);
        }
    }

}
