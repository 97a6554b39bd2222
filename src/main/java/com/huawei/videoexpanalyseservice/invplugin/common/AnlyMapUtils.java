package com.huawei.videoexpanalyseservice.invplugin.common;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * ANLY MapUtils
 *
 */
public final class AnlyMapUtils {
    private AnlyMapUtils() {
    }

    /**
     * 判断map是否为空
     *
     * @param map map
     * @param <K> K
     * @param <V> V
     * @return true或false true表示为空,false表示非空
     */
    public static  <K, V> boolean isEmpty(Map<K, V> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 根据字段名称,获取map中字段值作为索引名建立每个map的映射关系,建立实体集合和索引的映射.
     *
     * @param maps           List<Map<K, V>> 待查询的map
     * @param uniqueIndexName String 需要做为唯一索引的字段名称
     * @return 返回建立的索引map
     */
    public static <K, V> Map<V, Map<K, V>> uniqueIndexAndFilterNull(List<Map<K, V>> maps, String uniqueIndexName) {
        // Rows whose index value is null are dropped before indexing.
        List<Map<K, V>> notNullMaps = maps.stream().filter(it -> it.get(uniqueIndexName) != null).collect(Collectors.toList());
        // Guava uniqueIndex throws IllegalArgumentException when two rows share an index value.
        // Its result is copied into a mutable HashMap.
        return Maps.newHashMap(Maps.uniqueIndex(notNullMaps, it -> it.get(uniqueIndexName)));
    }
}
