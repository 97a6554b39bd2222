/*
 * Stand-in for the inventory framework's configuration entry (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb.nativekey.model;

/**
 * One configured value.
 */
public class KeyValueEntry {
    private final String attrValue;

    /**
     * Creates an entry.
     *
     * @param attrValue the value
     */
    public KeyValueEntry(String attrValue) {
        this.attrValue = attrValue;
    }

    /**
     * Returns the value.
     *
     * @return the value
     */
    public String getAttrValue() {
        return attrValue;
    }
}
