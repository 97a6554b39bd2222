/*
 * Stand-in for the inventory framework's analysis inventory query (the framework is not
 * available). It answers from the "ANLY" section of the inventory file.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.host.InventoryStore;

import java.util.List;
import java.util.Map;

/**
 * Queries stored analysis resources.
 */
public final class PerfInventoryUtil {
    private PerfInventoryUtil() {
    }

    /**
     * Returns the stored rows of a type that match the filter, cut to the fields.
     *
     * @param resType the analysis type
     * @param fields  the fields to return
     * @param filter  field to accepted values
     * @return the rows
     * @throws ServiceException when the inventory cannot be read
     */
    public static List<Map<String, Object>> queryGPInventory(String resType, List<String> fields,
            Map<String, Object> filter) throws ServiceException {
        try {
            return InventoryStore.current().query("ANLY", resType, fields, filter);
        } catch (RuntimeException e) {
            throw new ServiceException("query " + resType + " failed: " + e.getMessage());
        }
    }
}
