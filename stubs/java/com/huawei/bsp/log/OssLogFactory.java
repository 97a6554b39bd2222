/*
 * Stand-in for the service library's logger factory (the library is not available); it hands on
 * to SLF4J.
 */
package com.huawei.bsp.log;

import org.slf4j.LoggerFactory;

/**
 * Creates loggers.
 */
public final class OssLogFactory {
    private OssLogFactory() {
    }

    /**
     * Returns the logger of a class.
     *
     * @param type the class
     * @return the logger
     */
    public static OssLog getLogger(Class<?> type) {
        return new OssLog(LoggerFactory.getLogger(type));
    }
}
