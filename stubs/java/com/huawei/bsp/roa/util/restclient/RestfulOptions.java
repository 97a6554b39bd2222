/*
 * Stand-in for the service library's REST call options (the library is not available).
 */
package com.huawei.bsp.roa.util.restclient;

/**
 * The time-out and the largest answer of a REST call.
 */
public class RestfulOptions {
    private int restTimeout;

    private int bodySize = Integer.MAX_VALUE;

    /**
     * Sets the time-out.
     *
     * @param restTimeout milliseconds; 0 waits without limit
     */
    public void setRestTimeout(int restTimeout) {
        this.restTimeout = restTimeout;
    }

    /**
     * Returns the time-out.
     *
     * @return milliseconds
     */
    public int getRestTimeout() {
        return restTimeout;
    }

    /**
     * Sets the largest answer body read.
     *
     * @param bodySize bytes
     */
    public void setBodySize(int bodySize) {
        this.bodySize = bodySize;
    }

    /**
     * Returns the largest answer body read.
     *
     * @return bytes
     */
    public int getBodySize() {
        return bodySize;
    }
}
