/*
 * Stand-in for the service library's service exception (the library is not available).
 */
package com.huawei.bsp.remoteservice.exception;

/**
 * A call to a remote service failed.
 */
public class ServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception.
     *
     * @param message what failed
     */
    public ServiceException(String message) {
        super(message);
    }
}
