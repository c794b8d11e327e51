package com.zalvarel.sdk.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parses a JSON array into a list of the given element type (Gson loses generic types at run
 * time, so the element class is passed in).
 */
public class GsonListUtil<T> {

    /**
     * Returns null for null or empty json, as Gson does.
     */
    public List<T> getList(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public List<T> getList(String json, Class<T> type) {
        return getList(new Gson(), json, type);
    }
}
