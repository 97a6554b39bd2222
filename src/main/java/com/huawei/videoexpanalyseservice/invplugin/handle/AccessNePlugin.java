/*
 * Turns fixed network element changes and analysis NE updates into records of the analysis access
 * NE type. On add, elements without an IP address are counted and skipped, the rest are keyed by
 * common uuid and passed through area processing. Deletes are reduced to one record per common
 * uuid. Updates come from analysis NE records through AnlyNeUtils, or from fixed network elements
 * through a change filter. Other source types and all relation changes give an empty result.
 */
package com.huawei.videoexpanalyseservice.invplugin.handle;

import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyCommUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyMapUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyNeUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AreaUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyAccNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接入网元
 */
public class AccessNePlugin implements IResChgHandler {
    private static final Logger LOG = LoggerFactory.getLogger(AccessNePlugin.class);

    /**
     * Target type of this handler; getResType returns it, and the helpers use it for field naming.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
            AnlyResType.ACCESS_NE.getResTypeName());

    /**
     * 无参构造
     */
    public AccessNePlugin() {
        LOG.warn("init fastresolve AccessNePlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // Guards the datas.get(0) in the log call below, which would throw on an empty list.
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("fastresolve AccessNe handleResAdd resType: {}, data: {}", srcResType.toString(), datas.get(0));
        if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_ELEMENT.getResType())) { // 固定网络网元
            // Counts records skipped for a missing IP, for logging only. Example: four records,
            // one with a null IP and two sharing a common uuid, give a count of 1 and two entries
            // in resultData, where the later duplicate wins.
            int notIpAddress = 0;
            Map<String, Map<String, Object>> resultData = new HashMap<>();
            for (Map<String, Object> data : datas) {
                Object ipAddress = data.get(AnlyAccNeFiledEnum.IP_ADDRESS.getKey());
                if (PluginAssistUtil.checkNullData(ipAddress)) {
                    notIpAddress++;
                    continue;
                }
                resultData.put(String.valueOf(data.get(AnlyAccNeFiledEnum.COMMONUUID.getKey())), data);
            }
            LOG.warn("AccessNe method handleResAdd.notIpAddress{}", notIpAddress);
            // Area processing runs on the filtered map before the result list is built, so any
            // change it makes appears in the add data.
            AreaUtils.processAreaByUpd(resultData, INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setAddDatas(Lists.newArrayList(resultData.values()));
            addLog(resChgResult.getAddDatas(), "exit AccessNe method handleResAdd. AddDatas size={}! AddDatas={}!");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("fastresolve AccessNe handleResDelete resType:{}, data: {}", srcResType.toString(), datas.get(0));
        if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_ELEMENT.getResType())) { // 固定网络网元
            // Indexed by the full-name commonuuid key, so the delete list holds at most one record
            // per key.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils
                .uniqueIndexAndFilterNull(datas, PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getDelDatas(), "exit AccessNe method handleResDelete. DelDatas size={}!DelDatas={}!");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.info("fastresolve AccessNe handleResUpdate resType: {}, data: {}", srcResType.toString(), datas.get(0));
        // An analysis NE change is mapped onto the matching access NE records and emitted only as
        // updates.
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) { // 网元
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processAccAnlyNeByAnlyNe(datas, INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                "exit AccessNe method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;

        } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_ELEMENT.getResType())) { // 固定网络网元
            // Uses the access-specific filter list from getChangeAccessFilterList, which differs
            // from the one the card handler uses.
            List<Map<String, Object>> updateDatas = AnlyCommUtils.processUpdateByFilter(datas, INV_RESTYPE,
                AnlyConstant.getChangeAccessFilterList());
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                "exit AccessNe method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    /**
     * Logs the size and just the first record; "[]" is logged for an empty list so that get(0) is
     * skipped.
     */
    private void addLog(List<Map<String, Object>> listData, String message) {
        LOG.warn(message, listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
    }

    /**
     * Relation events are not handled for access NEs; each relation handler returns the empty
     * result.
     */
    @Override
    public ResChgResult handleRelationAdd(InvRelationType dependRelType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationDelete(InvRelationType dependRelType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationUpdate(InvRelationType dependRelType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

}
