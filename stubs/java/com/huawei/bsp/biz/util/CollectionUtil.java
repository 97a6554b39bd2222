/*
 * Stand-in for the service library's collection helper (the library is not available).
 */
package com.huawei.bsp.biz.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * Tells whether a collection is null or empty.
     *
     * @param collection the collection
     * @return true when null or empty
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
