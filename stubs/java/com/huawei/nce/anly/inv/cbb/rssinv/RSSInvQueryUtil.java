/*
 * Stand-in for the inventory framework's RSS inventory query (the framework is not available).
 * It answers from the "RSS" section of the inventory file.
 */
package com.huawei.nce.anly.inv.cbb.rssinv;

import com.huawei.nce.anly.inv.cbb.host.InventoryStore;

import java.util.List;
import java.util.Map;

/**
 * Queries the RSS inventory.
 */
public final class RSSInvQueryUtil {
    private RSSInvQueryUtil() {
    }

    /**
     * Returns the RSS rows of a type that match the filter, cut to the properties.
     *
     * @param resType    the RSS type
     * @param properties the properties to return
     * @param filter     property to accepted values
     * @param fdn        FDN restrictions; the stand-in's inventory has none
     * @return the rows
     */
    public static List<Map<String, Object>> getResourceFromRSSByPost(String resType, List<String> properties,
            Map<String, Object> filter, Map<String, String> fdn) {
        return InventoryStore.current().query("RSS", resType, properties, filter);
    }
}
