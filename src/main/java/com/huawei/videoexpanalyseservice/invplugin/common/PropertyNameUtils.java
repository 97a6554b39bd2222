/*
 * Prefixes property names with a resource type's owner and type so keys become fully qualified,
 * either for one name or for every key of whole records.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 描述: 转换工具（全称）
 */
public final class PropertyNameUtils {
    private PropertyNameUtils() {}

    /**
     * desc : owner+"."+资源type+"."+属性名称
     * */
    public static String getFullName(InvResType resType, String propertyName) {
        // For owner X, type Y and property dsrcResID the result is X.Y.dsrcResID.
        return new StringJoiner(".").add(resType.getOwner().toString())
                .add(resType.getResType())
                .add(propertyName)
                .toString();
    }

    /**
     * desc : 资源转换成全称
     * */
    public static List<Map<String, Object>> toFullName(InvResType resType, List<Map<String, Object>> keyValueMaps) {
        // Null or empty input gives an immutable empty list; otherwise each record becomes a new
        // map, kept in input order.
        if (CollectionUtils.isEmpty(keyValueMaps)) {
            return Collections.emptyList();
        }
        List<Map<String, Object>> results = Lists.newArrayListWithExpectedSize(keyValueMaps.size());
        for (Map<String, Object> keyValues : keyValueMaps) {
            Map<String, Object> resultKeyValues = toFullName(resType, keyValues);
            results.add(resultKeyValues);
        }
        return results;
    }

    public static Map<String, Object> toFullName(InvResType resType, Map<String, Object> keyValues) {
        // Builds a new map and leaves the input untouched; values are put as-is, not copied, and
        // distinct keys stay distinct because every key gets the same prefix.
        HashMap<String, Object> resultKeyValues = Maps.newHashMapWithExpectedSize(keyValues.size());
        for (Map.Entry<String, Object> keyValueEntry : keyValues.entrySet()) {
            resultKeyValues.put(getFullName(resType, keyValueEntry.getKey()), keyValueEntry.getValue());
        }
        return resultKeyValues;
    }
}
