/*
 * Stand-in for the inventory framework's configuration lookup (the framework is not available).
 * It answers from the "config" section of the inventory file.
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

import com.huawei.nce.anly.inv.cbb.host.InventoryStore;
import com.huawei.nce.anly.inv.cbb.nativekey.model.KeyValueEntry;

import java.util.Collections;
import java.util.List;

/**
 * Reads configured values.
 */
public final class KeyValueUtils {
    private KeyValueUtils() {
    }

    /**
     * Returns the value configured under a key as one entry, or no entry when absent.
     *
     * @param key the key
     * @return the entries
     */
    public static List<KeyValueEntry> getConfigByKey(String key) {
        String value = InventoryStore.current().config(key);
        return value == null ? Collections.emptyList() : Collections.singletonList(new KeyValueEntry(value));
    }
}
