/*
 * Stand-in for the service library's logger (the library is not available); it hands on to SLF4J.
 */
package com.huawei.bsp.log;

import org.slf4j.Logger;

/**
 * A logger.
 */
public class OssLog {
    private final Logger logger;

    OssLog(Logger logger) {
        this.logger = logger;
    }

    /**
     * Logs a warning.
     *
     * @param format    the message with {} placeholders
     * @param arguments the values
     */
    public void warn(String format, Object... arguments) {
        logger.warn(format, arguments);
    }
}
