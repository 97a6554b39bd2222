/*
 * Stand-in for the inventory framework's collector instance manager (the framework is not
 * available). It answers from the "COLLECTOR" section of the inventory file.
 */
package com.huawei.nce.anly.inv.cbb.instance;

import com.huawei.nce.anly.inv.cbb.host.InventoryStore;

import java.util.List;
import java.util.Map;

/**
 * Gives access to the collector's instances.
 */
public final class InstanceMgr {
    private static final InstanceMgr INSTANCE = new InstanceMgr();

    private InstanceMgr() {
    }

    /**
     * Returns the shared manager.
     *
     * @return the manager
     */
    public static InstanceMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the collector instances of a type that match the filter, cut to the fields.
     *
     * @param resType the collector type, e.g. "R90004"
     * @param fields  the fields to return
     * @param filter  field to accepted values
     * @return the instances
     */
    public List<Map<String, Object>> queryCollectorInstance(String resType, List<String> fields,
            Map<String, Object> filter) {
        return InventoryStore.current().query("COLLECTOR", resType, fields, filter);
    }
}
