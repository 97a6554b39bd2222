/*
 * Stand-in for the service library's JSON parser (the library is not available); it hands on to
 * JsonUtil.
 */
package com.utraffic.cbb.sdk.json;

import com.utraffic.cbb.common.util.JsonUtil;

/**
 * JSON parsing.
 */
public final class JSONParser {
    private JSONParser() {
    }

    /**
     * Reads an object from JSON.
     *
     * @param json the JSON
     * @param type the class to read
     * @param <T>  the class
     * @return the object, or null when the JSON cannot be read as that class
     */
    public static <T> T parseObjectClass(String json, Class<T> type) {
        return JsonUtil.fromJson(json, type);
    }
}
