/*
 * Marks pending inventory records as monitored, based on collector instances. buildNeedProcessMap
 * indexes the records by a chosen field, usually nativeId. processMonitoreStatusByUpd then asks
 * InstanceMgr for collector instances with those nativeIds and changes the matching records in
 * place.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.instance.InstanceMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监控状态处理相关工具类
 *
 */
public final class MonitoreStatusUtils {
    private static final Logger LOG = LoggerFactory.getLogger(MonitoreStatusUtils.class);

    private MonitoreStatusUtils() {
    }

    /**
     * 构造需要处理的devKey对应的数据
     *
     * @param datas  源数据key是devKey
     * @param devKey 查询资产建模中的devKey
     * @return 以devKey为key的Map对象
     */
    public static Map<String, Map<String, Object>> buildNeedProcessMap(Collection<Map<String, Object>> datas, String devKey) {
        Map<String, Map<String, Object>> needProcessAddMap = new ConcurrentHashMap<>(0);
        // A later record with the same key value replaces the earlier one. A missing key field
        // gives a null key, and ConcurrentHashMap throws NullPointerException for it.
        datas.forEach(map -> needProcessAddMap.put(AnlyStringUtils.valueOf(map.get(devKey)), map));

        return needProcessAddMap;
    }

    /**
     * 根据采集实例的监控状态更新待处理数据的监控状态
     *
     * @param needUpdNeMap   源数据key是nativeId
     * @param monitorResType 用于查询监控状态的资产类型
     * @param resType        当前分析资产类型
     */
    public static void processMonitoreStatusByUpd(Map<String, Map<String, Object>> needUpdNeMap, String monitorResType, InvResType resType) {
        if (MapUtils.isEmpty(needUpdNeMap)) {
            return;
        }

        Map<String, Object> filterMap = new HashMap<>(needUpdNeMap.size());
        // All keys of the map go into one nativeId filter, so a single collector query covers
        // every pending record.
        filterMap.put("nativeId", new ArrayList<>(needUpdNeMap.keySet()));
        List<Map<String, Object>> collectorDatas = InstanceMgr.getInstance()
                .queryCollectorInstance(monitorResType, Arrays.asList("resId", "nativeId", "ismonitored"), filterMap);
        LOG.warn("processMonitoreStatusByUpd resType ={},monitorResType ={},needUpdMap={},collectorData={}",
                resType, monitorResType, needUpdNeMap.size(), collectorDatas.size());
        if (CollectionUtils.isEmpty(collectorDatas)) {
            return;
        }

        // The status is only ever raised to MONITORED. A collector record with any other value
        // leaves the target record unchanged. A null nativeId becomes the text "null" and matches
        // nothing unless such a key exists.
        collectorDatas.forEach(data -> {
            String nativeId = String.valueOf(data.get("nativeId"));
            Map<String, Object> invData = needUpdNeMap.get(nativeId);
            if (invData != null) {
                if (AnlyConstant.MONITORED.equals(String.valueOf(data.get("ismonitored")))) {
                    invData.put(PropertyNameUtils.getFullName(resType, "ismonitored"), AnlyConstant.MONITORED);
                }
            }
        });
    }
}
