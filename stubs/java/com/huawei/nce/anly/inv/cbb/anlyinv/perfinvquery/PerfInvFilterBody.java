/*
 * Stand-in for the inventory framework's query filter (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.List;

/**
 * One filter of an inventory query: a property, an operator ("in") and the values.
 */
public class PerfInvFilterBody {
    private final String id;

    private final String property;

    private final String operator;

    private final List<String> values;

    /**
     * Creates a filter.
     *
     * @param id       the filter's id within the request
     * @param property the filtered property
     * @param operator the operator, "in"
     * @param values   the accepted values
     */
    public PerfInvFilterBody(String id, String property, String operator, List<String> values) {
        this.id = id;
        this.property = property;
        this.operator = operator;
        this.values = values;
    }
}
