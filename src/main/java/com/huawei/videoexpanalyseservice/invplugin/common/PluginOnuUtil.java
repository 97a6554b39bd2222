/*
 * Helpers for ONU records held as field-name maps. filterOnuFromAlias matches a record's alias
 * against the prefixes that getFilterOnuAlias reads from config. Under co-deployment, the ranging
 * field is filled in from stored analysis data. Ranging entries with no usable value are then
 * dropped. Real-time monitoring status is processed in two passes, the second over records
 * regrouped by dsrcResID.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.google.common.collect.Lists;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.nativekey.DeployScenariosUtil;
import com.huawei.nce.anly.inv.cbb.nativekey.KeyValueUtils;
import com.huawei.nce.anly.inv.cbb.nativekey.model.KeyValueEntry;
import com.huawei.videoexpanalyseservice.invplugin.handle.OnuPlugin;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyOnuFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.CollectorResType;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssOnuFiledEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PluginOnuUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(OnuPlugin.class);

    private static final String FILTER_ONU_KEY = "fiterOnuAlias";

    private PluginOnuUtil() {
    }

    /**
     * Returns true as soon as the alias starts with any prefix, tried in list order; a
     * null-flagged alias or an empty or null prefix list gives false, so alias "ONU_01" with
     * prefixes [X, ONU] matches on "ONU".
     */
    public static boolean filterOnuFromAlias(List<String> filterOnuList, Map<String, Object> data) {
        Object aliasName = data.get(RssOnuFiledEnum.ALIAS.getKey());
        if (PluginAssistUtil.checkNullData(aliasName)) {
            return false;
        }
        if (CollectionUtils.isEmpty(filterOnuList)) {
            return false;
        }
        for (String filterOnu : filterOnuList) {
            if (String.valueOf(aliasName).startsWith(filterOnu)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first config entry for FILTER_ONU_KEY is read. Its value is split on "/", so "A/B"
     * gives [A, B]. With no entry the result is an empty list.
     */
    public static List<String> getFilterOnuAlias() {
        List<KeyValueEntry> filterOnuKey = KeyValueUtils.getConfigByKey(FILTER_ONU_KEY);
        if (CollectionUtils.isEmpty(filterOnuKey)) {
            return Collections.emptyList();
        }
        String[] filterOnuList = filterOnuKey.get(0).getAttrValue().split("/");
        // Arrays.asList gives a fixed-size list backed by the split array, so callers cannot add
        // or remove entries.
        return Arrays.asList(filterOnuList);
    }

    /**
     * Only in a co-deployment does this query the stored uuid and ranging fields for the given
     * ids, in pages of AnlyConstant.PER_SIZE. Each found ranging value is copied into the
     * resultData record keyed by that uuid. An empty id set or a non-co-deployment leaves every
     * record untouched.
     */
    public static void handleUpdateDataByHisData(Set<String> needQueryOnuList,
                                                  Map<String, Map<String, Object>> resultData, InvResType resType) {
        if (CollectionUtils.isEmpty(needQueryOnuList)) {
            return;
        }
        boolean coDeployScenario = DeployScenariosUtil.getInstance().isCoDeployment();
        LOGGER.warn("[MsgConsumerService]get deployScenario.isCoDeploy:{}", coDeployScenario);

        if (!coDeployScenario) {
            return;
        }
        Map<String, Map<String, Object>> queryMap = AnlyQueryUtils.queryByIds(resType.getResType(), needQueryOnuList,
                "uuid", Arrays.asList("uuid", "ranging"), AnlyConstant.PER_SIZE);
        LOGGER.warn("parse data.needQueryOnuList:{},queryMap:{}", needQueryOnuList.size(), queryMap.size());
        if (MapUtils.isEmpty(queryMap)) {
            return;
        }
        for (Map.Entry<String, Map<String, Object>> entry : queryMap.entrySet()) {
            // The record is looked up by the uuid value inside each result, and a uuid with no
            // record in resultData is skipped.
            Map<String, Object> data = resultData.get(String.valueOf(entry.getValue()
                    .get("uuid")));
            if (data != null) {
                data.put(AnlyOnuFiledEnum.RANGING.getKey(), entry.getValue()
                        .get("ranging"));
            }

        }
    }

    /**
     * Records are changed in place: a ranging value that PluginAssistUtil.checkNullData flags is
     * removed rather than kept empty.
     */
    public static void addRemoveAttribute(List<Map<String, Object>> resultDatas) {
        for (Map<String, Object> data : resultDatas) {
            Object onuRanging = data.get(AnlyOnuFiledEnum.RANGING.getKey());
            if (PluginAssistUtil.checkNullData(onuRanging)) {
                data.remove(AnlyOnuFiledEnum.RANGING.getKey());
            }
        }
    }

    /**
     * Collected records are first processed as R90046, then regrouped by their full dsrcResID name
     * (owner.resType.dsrcResID) and processed as R8017. The regrouped records are returned, and
     * empty or null input gives an empty list.
     */
    public static List<Map<String, Object>> handleMonitoreStatus(Map<String, Map<String, Object>> resultData,
                                                                  InvResType resType) {
        if (MapUtils.isEmpty(resultData)) {
            return Collections.emptyList();
        }
        // 1.先处理原采集数据的实时监控
        MonitoreStatusUtils.processMonitoreStatusByUpd(resultData, CollectorResType.R90046.getResTypeName(), resType);
        // 2.再按dsrcResID重建数据并处理其实时监控
        Map<String, Map<String, Object>> telemetryMap = MonitoreStatusUtils.buildNeedProcessMap(
                Lists.newArrayList(resultData.values()),
                PropertyNameUtils.getFullName(resType, "dsrcResID"));
        MonitoreStatusUtils.processMonitoreStatusByUpd(telemetryMap, CollectorResType.R8017.getResTypeName(), resType);
        return Lists.newArrayList(telemetryMap.values());
    }

}
