/*
 * Stand-in for the service library's REST request parameters (the library is not available).
 */
package com.huawei.bsp.roa.util.restclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers and raw body of a REST request.
 */
public class RestfulParametes {
    private final Map<String, String> headers = new LinkedHashMap<>();

    private String rawData;

    /**
     * Adds a header.
     *
     * @param name  the header name
     * @param value the header value
     */
    public void putHttpContextHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Returns the headers.
     *
     * @return the headers
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Sets the raw body.
     *
     * @param rawData the body
     */
    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /**
     * Returns the raw body.
     *
     * @return the body
     */
    public String getRawData() {
        return rawData;
    }
}
