/*
 * Stand-in for the service library's REST adapter (the library is not available).
 */
package com.huawei.bsp.biz.rest;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

/**
 * Sends REST requests through a client.
 */
public class RestAdapter {
    private final Restful restful;

    /**
     * Creates an adapter.
     *
     * @param restful the client
     */
    public RestAdapter(Restful restful) {
        this.restful = restful;
    }

    /**
     * Posts a request.
     *
     * @param url        the address
     * @param parameters headers and body
     * @param options    time-out and largest body
     * @return the status and body
     * @throws ServiceException when the address cannot be reached
     */
    public RestfulResponse post(String url, RestfulParametes parameters, RestfulOptions options)
            throws ServiceException {
        return restful.post(url, parameters, options);
    }
}
