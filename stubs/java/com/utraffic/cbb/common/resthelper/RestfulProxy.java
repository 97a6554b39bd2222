/*
 * Stand-in for the service library's REST proxy (the library is not available); it hands on to
 * the REST client.
 */
package com.utraffic.cbb.common.resthelper;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

/**
 * Sends REST requests.
 */
public final class RestfulProxy {
    private RestfulProxy() {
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
    public static RestfulResponse post(String url, RestfulParametes parameters, RestfulOptions options)
            throws ServiceException {
        return RestfulBackendProxy.getRestful().post(url, parameters, options);
    }
}
