package com.zalvarel.sdk.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;

/**
 * Null-safe wrapper around a JSON object or array. Reading a missing key never throws: opt*
 * calls give "", 0 or an empty JsonData, so callers can chain them.
 */
public class JsonData {

    private final Object mValue;

    private JsonData(Object value) {
        this.mValue = value;
    }

    /**
     * Parses an object or array; null, blank or malformed text gives an empty object.
     */
    public static JsonData create(String json) {
        Object value = null;
        if (json != null && json.trim().length() > 0) {
            try {
                value = new JSONTokener(json).nextValue();
            } catch (Exception e) {
                value = null;
            }
        }
        if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
            value = new JSONObject();
        }
        return new JsonData(value);
    }

    private Object opt(String key) {
        return mValue instanceof JSONObject ? ((JSONObject) mValue).opt(key) : null;
    }

    /**
     * Strings come back as they are; nested objects and arrays as their JSON text, JSON null as
     * "null" and a missing key as "".
     */
    public String optString(String key) {
        Object value = opt(key);
        return value == null ? "" : value.toString();
    }

    /**
     * Numbers and numeric strings are read as int; anything else gives 0.
     */
    public int optInt(String key) {
        return mValue instanceof JSONObject ? ((JSONObject) mValue).optInt(key) : 0;
    }

    /**
     * true, or the string "true" (any case); anything else gives false.
     */
    public boolean optBoolean(String key) {
        return mValue instanceof JSONObject && ((JSONObject) mValue).optBoolean(key);
    }

    /**
     * A nested object or array (also one sent as a JSON string); an empty object when missing.
     */
    public JsonData optJson(String key) {
        Object value = opt(key);
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return new JsonData(value);
        }
        return create(value instanceof String ? (String) value : null);
    }

    /**
     * The items of an array, each wrapped; null when this is not an array.
     */
    public ArrayList<JsonData> toArrayList() {
        if (!(mValue instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) mValue;
        ArrayList<JsonData> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            list.add(item instanceof JSONObject || item instanceof JSONArray
                    ? new JsonData(item) : create(item == null ? null : item.toString()));
        }
        return list;
    }

    @Override
    public String toString() {
        return mValue.toString();
    }
}
