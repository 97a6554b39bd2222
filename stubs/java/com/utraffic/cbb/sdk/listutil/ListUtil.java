/*
 * Stand-in for the service library's list helper (the library is not available); it hands on to
 * Guava.
 */
package com.utraffic.cbb.sdk.listutil;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtil {
    private static final ListUtil INSTANCE = new ListUtil();

    private ListUtil() {
    }

    /**
     * Returns the shared instance.
     *
     * @return the instance
     */
    public static ListUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Splits a list into consecutive pieces of at most the given size.
     *
     * @param list the list
     * @param size the largest piece
     * @param <T>  the element type
     * @return the pieces
     */
    public <T> List<List<T>> splitList(List<T> list, int size) {
        return Lists.partition(list, size);
    }
}
