/*
 * Base class for the job tests. It starts the inventory query server once, points the inventory
 * system property at the resource inventory.json, and dispatches each batch through ExampleHost.
 * It also offers helpers to build prefixed records, index result rows by a key and add extra
 * inventory rows for a single test. The property is reset after every test, so rows added by
 * addInventoryRows are seen only by the test that added them.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;
import com.huawei.nce.anly.inv.cbb.host.ExampleHost;
import com.huawei.nce.anly.inv.cbb.host.InventoryQueryServer;
import com.huawei.nce.anly.inv.cbb.host.InventoryStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Runs change batches through the example host's dispatch against the test inventory, served by
 * the query service stand-in.
 */
public abstract class JobTestSupport {
    /**
     * File path of inventory.json from the test resources. Every test returns to it.
     */
    private static String baseInventory;

    /**
     * Static, so one server serves every test class in the JVM.
     */
    private static InventoryQueryServer server;

    @BeforeAll
    static void startQueryService() throws Exception {
        // @BeforeAll runs once per test class. The null check makes sure the server is started
        // only once.
        if (server == null) {
            baseInventory = new File(JobTestSupport.class.getResource("/inventory.json").toURI()).getPath();
            // The property is set before the server starts, so the server has the inventory path
            // from the start.
            System.setProperty(InventoryStore.INVENTORY_PROPERTY, baseInventory);
            server = InventoryQueryServer.start();
        }
    }

    @AfterEach
    void restoreInventory() {
        // Undoes any file that addInventoryRows switched to.
        System.setProperty(InventoryStore.INVENTORY_PROPERTY, baseInventory);
    }

    /**
     * Dispatches records as the framework would.
     */
    @SafeVarargs
    protected static ResChgResult run(String target, String source, String operation,
            Map<String, Object>... records) {
        // Wraps the records in a modifiable ArrayList, so the host may change the list.
        return ExampleHost.dispatch(target, source, operation, new ArrayList<>(Arrays.asList(records)));
    }

    /**
     * A record: keys starting with "ANLY." stand as given, the others get the prefix, if any.
     */
    public static Map<String, Object> rec(String prefix, Object... keyValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        // keyValues holds alternating keys and values. An odd count throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            // For example, rec("RSS.ONU", "resId", "x") stores "RSS.ONU.resId", while an empty
            // prefix or an "ANLY." key is stored as given. A repeated key keeps its last value,
            // and LinkedHashMap keeps the insertion order.
            record.put(prefix.isEmpty() || key.startsWith("ANLY.") ? key : prefix + "." + key, keyValues[i + 1]);
        }
        return record;
    }

    /**
     * Rows indexed by the value under a key.
     */
    protected static Map<Object, Map<String, Object>> byKey(List<Map<String, Object>> rows, String key) {
        Map<Object, Map<String, Object>> index = new HashMap<>();
        // When two rows share a value, the later row wins. Rows without the key are indexed under
        // null.
        rows.forEach(row -> index.put(row.get(key), row));
        return index;
    }

    /**
     * Serves the test inventory with extra rows until the test ends.
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    protected static void addInventoryRows(String section, String type, Map<String, Object>... rows)
            throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Always reads the base file, so rows from an earlier call in the same test are not
        // carried over.
        Map<String, Object> inventory = mapper.readValue(new File(baseInventory),
                new TypeReference<Map<String, Object>>() { });
        ((Map<String, List<Map<String, Object>>>) inventory.get(section))
                .computeIfAbsent(type, key -> new ArrayList<>()).addAll(Arrays.asList(rows));
        File file = File.createTempFile("inventory", ".json");
        file.deleteOnExit();
        mapper.writeValue(file, inventory);
        // Later run calls see the new file until restoreInventory resets the property.
        System.setProperty(InventoryStore.INVENTORY_PROPERTY, file.getPath());
    }
}
