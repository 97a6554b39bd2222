/*
 * Stand-in for the service library's REST response (the library is not available).
 */
package com.huawei.bsp.roa.util.restclient;

/**
 * The status and body of a REST answer.
 */
public class RestfulResponse {
    private final int status;

    private final String responseContent;

    /**
     * Creates a response.
     *
     * @param status          the HTTP status
     * @param responseContent the body
     */
    public RestfulResponse(int status, String responseContent) {
        this.status = status;
        this.responseContent = responseContent;
    }

    /**
     * Returns the HTTP status.
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns the body.
     *
     * @return the body
     */
    public String getResponseContent() {
        return responseContent;
    }
}
