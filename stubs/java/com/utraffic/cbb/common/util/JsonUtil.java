/*
 * Stand-in for the service library's JSON helper (the library is not available); it hands on to
 * Jackson, reading and writing fields directly.
 */
package com.utraffic.cbb.common.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON conversion.
 */
public final class JsonUtil {
    private static final Logger LOG = LoggerFactory.getLogger(JsonUtil.class);

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtil() {
    }

    /**
     * Writes an object as JSON.
     *
     * @param value the object
     * @return the JSON, or null when it cannot be written
     */
    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            LOG.error("toJson failed: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Reads an object from JSON.
     *
     * @param json the JSON
     * @param type the class to read
     * @param <T>  the class
     * @return the object, or null when the JSON cannot be read as that class
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            LOG.error("fromJson failed: {}", e.getMessage());
            return null;
        }
    }
}
