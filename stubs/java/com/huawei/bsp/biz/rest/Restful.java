/*
 * Stand-in for the service library's REST client (the library is not available). It posts over
 * java.net's HttpURLConnection.
 */
package com.huawei.bsp.biz.rest;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends REST requests.
 */
public class Restful {
    /**
     * Posts the parameters' raw body with their headers and reads the answer.
     *
     * @param url        the address
     * @param parameters headers and body
     * @param options    time-out and largest body
     * @return the status and body
     * @throws ServiceException when the address cannot be reached
     */
    public RestfulResponse post(String url, RestfulParametes parameters, RestfulOptions options)
            throws ServiceException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(options.getRestTimeout());
            connection.setReadTimeout(options.getRestTimeout());
            connection.setDoOutput(true);
            parameters.getHeaders().forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                String raw = parameters.getRawData() == null ? "" : parameters.getRawData();
                out.write(raw.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = stream.read(buffer)) > 0 && body.size() < options.getBodySize()) {
                        body.write(buffer, 0, read);
                    }
                }
            }
            return new RestfulResponse(status, new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ServiceException("post to " + url + " failed: " + e.getMessage());
        }
    }
}
