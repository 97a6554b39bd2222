/*
 * Stand-in for the inventory framework's query request (the framework is not available). The
 * query service's base address is the setting "invplugin.query.url" (a system property).
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.Map;

/**
 * One request to the inventory query service: where to send it and what to send.
 */
public class PerfInvQueryReqBody {
    /**
     * The setting that holds the query service's base address.
     */
    public static final String URL_PROPERTY = "invplugin.query.url";

    private final String path;

    private final Map<String, Object> request;

    /**
     * Creates a request.
     *
     * @param path    the service path below the base address, e.g. "/inventory"
     * @param request the request body
     */
    public PerfInvQueryReqBody(String path, Map<String, Object> request) {
        this.path = path;
        this.request = request;
    }

    /**
     * Returns the address to post the request to.
     *
     * @return the address
     */
    public String getUrl() {
        return System.getProperty(URL_PROPERTY) + path;
    }

    /**
     * Returns the request body.
     *
     * @return the body
     */
    public Map<String, Object> getRequest() {
        return request;
    }
}
