/*
 * Stand-in for the inventory framework's ID generation service (the framework is not available).
 * Long ids are numbered in this process: the same exid always gets the same long id.
 */
package com.huawei.nce.anly.inv.cbb;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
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
     * Answers each {exid, uuid} entry with {uuid, longid}: the same long id for an exid seen
     * before, a new number for a new one.
     *
     * @param exids entries with the keys "exid" and "uuid"
     * @return entries with the keys "uuid" and "longid"
     * @throws ServiceException when an entry has no exid
     * @throws IOException never here; the service call may fail with it
     */
    public static List<Map<String, String>> createLongidsByExids(List<Map<String, String>> exids)
            throws ServiceException, IOException {
        List<Map<String, String>> result = new ArrayList<>(exids.size());
        for (Map<String, String> entry : exids) {
            String exid = entry.get("exid");
            if (exid == null) {
                throw new ServiceException("exid is missing");
            }
            Map<String, String> longId = new HashMap<>();
            longId.put("uuid", entry.get("uuid"));
            longId.put("longid", LONG_IDS.computeIfAbsent(exid, key -> String.valueOf(NEXT_ID.incrementAndGet())));
            result.add(longId);
        }
        return result;
    }
}
