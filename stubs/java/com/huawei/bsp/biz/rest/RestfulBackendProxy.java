/*
 * Stand-in for the service library's back-end REST proxy (the library is not available).
 */
package com.huawei.bsp.biz.rest;

/**
 * Gives the REST client for back-end services.
 */
public final class RestfulBackendProxy {
    private static final Restful RESTFUL = new Restful();

    private RestfulBackendProxy() {
    }

    /**
     * Returns the shared REST client.
     *
     * @return the client
     */
    public static Restful getRestful() {
        return RESTFUL;
    }
}
