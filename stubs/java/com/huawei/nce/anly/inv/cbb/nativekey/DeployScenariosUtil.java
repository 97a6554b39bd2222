/*
 * Stand-in for the inventory framework's deployment scenario lookup (the framework is not
 * available). It answers from the "coDeployment" flag of the inventory file.
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

import com.huawei.nce.anly.inv.cbb.host.InventoryStore;

/**
 * Tells how the product is deployed.
 */
public final class DeployScenariosUtil {
    private static final DeployScenariosUtil INSTANCE = new DeployScenariosUtil();

    private DeployScenariosUtil() {
    }

    /**
     * Returns the shared instance.
     *
     * @return the instance
     */
    public static DeployScenariosUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Tells whether the product is deployed together with the collector.
     *
     * @return true in co-deployment
     */
    public boolean isCoDeployment() {
        return InventoryStore.current().isCoDeployment();
    }
}
