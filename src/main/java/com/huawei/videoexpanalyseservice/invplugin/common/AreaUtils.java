/*
 * Copies area1, area2 and area3 from existing inventory records onto pending records that match by
 * commonuuid. buildNeedProcessMap first indexes the pending records by a chosen field.
 * processAreaByUpd then queries by those keys and writes the three values straight into the
 * indexed records, so the caller's maps change in place.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 区域相关工具类
 *
 */
public final class AreaUtils {
    private static final Logger LOG = LoggerFactory.getLogger(AreaUtils.class);

    private AreaUtils() {
    }

    /**
     * 构造需要处理的uuid对应的数据
     *
     * @param srcKeyValueMaps 源数据key是UUID
     * @param devUuid         查询资产建模中的devKey
     * @return 以UUID为key的Map对象
     */
    public static Map<String, Map<String, Object>> buildNeedProcessMap(Collection<Map<String, Object>> srcKeyValueMaps, String devUuid) {
        // The given field's value is the key, and a later record with the same value replaces the
        // earlier one. A record without the field yields a null key, which ConcurrentHashMap
        // rejects with NullPointerException.
        Map<String, Map<String, Object>> needProcessAddMap = new ConcurrentHashMap<>(0);
        srcKeyValueMaps.forEach(map -> needProcessAddMap.put(AnlyStringUtils.valueOf(map.get(devUuid)), map));

        return needProcessAddMap;
    }

    /**
     * 根据commonuuid查询已有资产的区域信息，并更新到待处理数据中
     *
     * @param needUpdNeMap map
     * @param resType      当前分析资产类型
     */
    public static void processAreaByUpd(Map<String, Map<String, Object>> needUpdNeMap, InvResType resType) {
        if (MapUtils.isEmpty(needUpdNeMap)) {
            return;
        }
        // The map keys serve as commonuuid filter values, read in batches of
        // AnlyConstant.PER_SIZE. Only these four properties come back.
        Map<String, Map<String, Object>> neAreaMap = AnlyQueryUtils.queryByIds(resType.getResType(),
                needUpdNeMap.keySet(), "commonuuid",
                Arrays.asList("commonuuid", "area1", "area2", "area3"), AnlyConstant.PER_SIZE);
        LOG.warn("processAreaByUpd needProcessUpdMap={}", neAreaMap.size());
        if (AnlyMapUtils.isEmpty(neAreaMap)) {
            return;
        }

        // Result keys missing from needUpdNeMap are ignored. Matched records get the area values
        // under resType-qualified names, and a missing area is written as null.
        neAreaMap.forEach((key, value) -> {
            Map<String, Object> invData = needUpdNeMap.get(key);
            if (invData != null) {
                invData.put(PropertyNameUtils.getFullName(resType, "area1"), value.get("area1"));
                invData.put(PropertyNameUtils.getFullName(resType, "area2"), value.get("area2"));
                invData.put(PropertyNameUtils.getFullName(resType, "area3"), value.get("area3"));
            }
        });
    }
}
