/*
 * Part of the stand-ins for the inventory framework (not available): the stored inventory that
 * the framework's query services answer from, read from one JSON file named by the setting
 * "invplugin.inventory" (a system property).
 */
package com.huawei.nce.anly.inv.cbb.host;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The inventory file: sections "ANLY", "LINK", "RSS" and "COLLECTOR" map a type to its rows;
 * "config" maps a key to a value; "ids" maps an exid text to a long id; "coDeployment" is a flag.
 */
public final class InventoryStore {
    /**
     * The setting that names the inventory file.
     */
    public static final String INVENTORY_PROPERTY = "invplugin.inventory";

    private static InventoryStore loaded;

    private final String path;

    private final Map<String, Object> content;

    private InventoryStore(String path, Map<String, Object> content) {
        this.path = path;
        this.content = content;
    }

    /**
     * Returns the store of the file the setting names, reading it again when the setting changed.
     *
     * @return the store
     */
    public static synchronized InventoryStore current() {
        String file = System.getProperty(INVENTORY_PROPERTY);
        if (file == null) {
            throw new IllegalStateException("setting " + INVENTORY_PROPERTY + " names no inventory file");
        }
        if (loaded == null || !loaded.path.equals(file)) {
            try {
                loaded = new InventoryStore(file, new ObjectMapper().readValue(new File(file),
                        new TypeReference<Map<String, Object>>() { }));
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read inventory file " + file, e);
            }
        }
        return loaded;
    }

    /**
     * Returns the rows of a type in a section that match the filter, each cut to the fields.
     * A row matches when, for every filter field, its value as text is among the filter's values.
     *
     * @param section the section, e.g. "ANLY"
     * @param type    the type, e.g. "NE"
     * @param fields  the fields to keep; empty or null keeps all
     * @param filter  field to value or values
     * @return the matching rows, as new maps
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> query(String section, String type, Collection<String> fields,
            Map<String, ?> filter) {
        Map<String, Object> types = (Map<String, Object>) content.getOrDefault(section, Collections.emptyMap());
        List<Map<String, Object>> rows = (List<Map<String, Object>>) types.getOrDefault(type,
                Collections.emptyList());
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (matches(row, filter)) {
                Map<String, Object> cut = new LinkedHashMap<>();
                row.forEach((key, value) -> {
                    if (fields == null || fields.isEmpty() || fields.contains(key)) {
                        cut.put(key, value);
                    }
                });
                result.add(cut);
            }
        }
        return result;
    }

    private static boolean matches(Map<String, Object> row, Map<String, ?> filter) {
        if (filter == null) {
            return true;
        }
        for (Map.Entry<String, ?> entry : filter.entrySet()) {
            Object value = row.get(entry.getKey());
            Collection<?> wanted = entry.getValue() instanceof Collection
                    ? (Collection<?>) entry.getValue() : Collections.singletonList(entry.getValue());
            if (value == null || wanted.stream().noneMatch(it -> Objects.equals(String.valueOf(it),
                    value.toString()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a value of the "config" section.
     *
     * @param key the key
     * @return the value as text, or null when absent
     */
    @SuppressWarnings("unchecked")
    public String config(String key) {
        Object value = ((Map<String, Object>) content.getOrDefault("config", Collections.emptyMap())).get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Returns the "ids" section: the long ids of stored resources by exid text.
     *
     * @return exid text to long id, empty when the file has none
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> ids() {
        return (Map<String, Object>) content.getOrDefault("ids", Collections.emptyMap());
    }

    /**
     * Returns the "coDeployment" flag.
     *
     * @return true when the file says so
     */
    public boolean isCoDeployment() {
        return Boolean.parseBoolean(String.valueOf(content.get("coDeployment")));
    }
}
