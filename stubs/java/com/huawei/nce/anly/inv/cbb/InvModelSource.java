/*
 * Stand-in for the inventory framework's model source enum (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb;

/**
 * Where a resource type is modelled: the analysis inventory, RSS, scans or the collector.
 */
public enum InvModelSource {
    ANLY,
    RSS,
    SCAN,
    COLLECTOR
}
