/*
 * Stand-in for the inventory framework's ID generation service (the framework is not available).
 * A stored exid gets the long id that the inventory file's section "ids" lists for it; a new one
 * is numbered in this process with a number no listed id uses, the same exid always the same id.
 */
package com.huawei.nce.anly.inv.cbb;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.host.InventoryStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Turns external ids (exids) into the inventory's long ids.
 */
public final class IDGenProxy {
    private static final Map<String, String> LONG_IDS = new ConcurrentHashMap<>();

    private static final AtomicLong NEXT_ID = new AtomicLong(1000000000L);

    private IDGenProxy() {
    }

    /**
     * Encodes an exid as the Base64 of its UTF-8 bytes.
     *
     * @param exid the exid text
     * @return the Base64 form
     */
    public static String getBase64ExidString(String exid) {
        return Base64.getEncoder().encodeToString(exid.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Answers each {exid, uuid} entry with {uuid, longid}: the listed long id for a stored exid,
     * the same long id for an exid seen before, a new number for a new one.
     *
     * @param exids entries with the keys "exid" and "uuid"
     * @return entries with the keys "uuid" and "longid"
     * @throws ServiceException when an entry has no exid
     * @throws IOException never here; the service call may fail with it
     */
    public static List<Map<String, String>> createLongidsByExids(List<Map<String, String>> exids)
            throws ServiceException, IOException {
        Map<String, String> listed = new HashMap<>();
        InventoryStore.current().ids().forEach((text, id) -> listed.put(getBase64ExidString(text),
                String.valueOf(id)));
        List<Map<String, String>> result = new ArrayList<>(exids.size());
        for (Map<String, String> entry : exids) {
            String exid = entry.get("exid");
            if (exid == null) {
                throw new ServiceException("exid is missing");
            }
            Map<String, String> longId = new HashMap<>();
            longId.put("uuid", entry.get("uuid"));
            longId.put("longid", listed.containsKey(exid) ? listed.get(exid)
                    : LONG_IDS.computeIfAbsent(exid, key -> newId(listed.values())));
            result.add(longId);
        }
        return result;
    }

    private static String newId(Collection<String> listedIds) {
        String id;
        do {
            id = String.valueOf(NEXT_ID.incrementAndGet());
        } while (listedIds.contains(id));
        return id;
    }
}
