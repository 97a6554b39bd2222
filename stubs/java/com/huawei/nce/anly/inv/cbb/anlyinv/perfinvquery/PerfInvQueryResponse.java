/*
 * Stand-in for the inventory framework's query response (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of an inventory query's answer, read from the service's JSON: rows keyed by
 * commonuuid, the mark of the next page (empty after the last) and the page size, or link rows.
 */
public class PerfInvQueryResponse {
    private Map<String, Map<String, Object>> invdata = new HashMap<>();

    private String mark;

    private int pageSize;

    private List<Map<String, Object>> relData = new ArrayList<>();

    /**
     * Returns the rows of this page keyed by commonuuid.
     *
     * @return the rows
     */
    public Map<String, Map<String, Object>> getInvdata() {
        return invdata;
    }

    /**
     * Returns the mark of the next page, "page_N", or an empty one after the last page.
     *
     * @return the mark
     */
    public String getMark() {
        return mark;
    }

    /**
     * Returns the page size the service used.
     *
     * @return the page size
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the link rows of a link query.
     *
     * @return the link rows
     */
    public List<Map<String, Object>> getRelData() {
        return relData;
    }
}
