/*
 * Turns inventory change events into add, update and delete records for the analysis access card
 * type. Each of the three resource handlers returns an empty result for an empty list, then picks
 * a branch by source type: access NE changes go through AnlyNeUtils card processing or a card
 * query, fixed network card changes are converted directly, and the update handler also takes
 * collector R90004 changes. Any other source type gives an empty result. Fixed network card adds
 * that lack a device id take their device IP from a batched RSS NE query keyed by parent NE uuid.
 * The only shared state is the logger and the INV_RESTYPE constant.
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
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyQueryUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyStringUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.MonitoreStatusUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.RssQueryUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyAccCpFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.CollectorResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedCpFiledEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessCpPlugin implements IResChgHandler {
    /**
     * 日志
     */
    private static final Logger LOG = LoggerFactory.getLogger(AccessCpPlugin.class);

    /**
     * Target type of this handler; getResType returns it, and it is passed to every helper so that
     * field names and queries refer to the access card type.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
            AnlyResType.ACCESS_CP.getResTypeName());

    /**
     * 无参构造
     */
    public AccessCpPlugin() {
        LOG.info("init fastresolve AccessCpPlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // Needed before the log call below, because datas.get(0) throws on an empty list.
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter AccessCp method handleResAdd.InvResType={},list size={},list={}", srcResType,
            datas.size(), datas.get(0));
        // An access NE change never adds cards: it yields update records for the cards derived
        // from those NE records, so the result carries update data only.
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processCardByAccAnlyNe(datas, INV_RESTYPE);
            List<Map<String, Object>> output = Lists.newArrayList();
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(),
                "exit AccessCp method handleResAdd. UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_CARD.getResType())) {
            ResChgResult resChgResult = builderRssAddData(datas);
            addLog(resChgResult.getAddDatas(), "exit AccessCp method handleResAdd.AddDatas size={}! AddDatas={}");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    /**
     * Works in two passes so RSS is queried only once. Pass one keeps records that already have a
     * device id and queues the rest with their parent NE uuid. Pass two fills DEV_IP from the
     * query result. Records are keyed by common uuid, so a later record with the same key replaces
     * an earlier one. Example: A has a device id; B and C lack it, with parents N1 and N2; the
     * query returns only N1. The result is then A and B, and C is dropped.
     */
    private ResChgResult builderRssAddData(List<Map<String, Object>> datas) {
        List<Map<String, Object>> needNeQueryData = new ArrayList<>(datas.size());
        Set<String> devUuids = new HashSet<>();
        Map<String, Map<String, Object>> cpMap = new HashMap<>();
        for (Map<String, Object> data : datas) {
            Object devId = data.get(AnlyAccCpFiledEnum.DEV_ID.getKey());
            if (PluginAssistUtil.checkNullData(devId)) {
                needNeQueryData.add(data);
                Object devUUID = data.get(RssFixedCpFiledEnum.REF_PARENT_NE.getKey());
                // The set collapses repeated parent uuids, so each NE is requested once even when
                // many cards share it.
                devUuids.add(devUUID.toString());
            } else {
                cpMap.put(String.valueOf(data.get(AnlyAccCpFiledEnum.COMMONUUID.getKey())), data);
            }
        }
        Map<String, Map<String, Object>> neIpMap = RssQueryUtil.queryRssNeData(devUuids);
        for (Map<String, Object> data : needNeQueryData) {
            String devUuid = String.valueOf(data.get(RssFixedCpFiledEnum.REF_PARENT_NE.getKey()));
            Map<String, Object> rssNeIp = neIpMap.get(devUuid);
            // No NE found for this card: it is left out of the add data rather than added without
            // an IP.
            if (rssNeIp == null) {
                continue;
            }
            // Writes into the incoming record map itself, which is the same object later placed in
            // cpMap and returned.
            data.put(AnlyAccCpFiledEnum.DEV_IP.getKey(), rssNeIp.get("ipAddress"));
            cpMap.put(String.valueOf(data.get(AnlyAccCpFiledEnum.COMMONUUID.getKey())), data);
        }
        LOG.warn("parse data.devUuids:{},cpMap:{},needNeQueryData:{},neIpMap:{}", devUuids.size(),
                cpMap.size(), needNeQueryData.size(), neIpMap.size());
        // Runs on the merged map after both passes, so any change it makes to the records is part
        // of the returned add data.
        MonitoreStatusUtils.processMonitoreStatusByUpd(cpMap, CollectorResType.R90004.getResTypeName(), INV_RESTYPE);
        ResChgResult resChgResult = new ResChgResult();
        resChgResult.setAddDatas(Lists.newArrayList(cpMap.values()));
        return resChgResult;
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter AccessCp method handleResDelete.srcResType={}!size={}! srcKeyValueMaps={}", srcResType,
                datas.size(), datas.get(0));
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            // 删除接入网元下的板卡
            Set<String> neCommonUuids = new HashSet<>(0);
            for (Map<String, Object> data : datas) {
                neCommonUuids.add(
                    AnlyStringUtils.valueOf(data.get(
                        AnlyStringUtils.joinString(AnlyResType.ACCESS_NE.getResType().toString(), "commonuuid"))));
            }
            // Looks up stored access cards whose devUUID matches a deleted NE, fetching only
            // commonuuid, devUUID and uuid in batches of CARD_PER_SIZE. Each match becomes a
            // delete record after renaming to full property names.
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), neCommonUuids,
                    "devUUID", Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.CARD_PER_SIZE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit AccessCp method handleResDelete. DelDatas size={}! DelDatas={}");

            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_CARD.getResType())) { // 删除固定网络板卡
            // Indexed by the full-name commonuuid key, so the delete list holds at most one record
            // per key.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils
                    .uniqueIndexAndFilterNull(datas, PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getDelDatas(), "exit AccessCp method handleResDelete.DelDatas size={}!DelDatas={}");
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
        LOG.warn("enter AccessCp method handleResUpdate.srcResType={}!size={}!srcKeyValueMaps={}", srcResType,
            datas.size(), datas.get(0));
        ResChgResult resChgResult = new ResChgResult();
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processCardByAccAnlyNe(datas, INV_RESTYPE);
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                "exit AccessCp method handleResUpdate.UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_CARD.getResType())) {
            // Fixed network card updates are filtered against AnlyConstant.getChangeFilterList
            // before being emitted as access card updates.
            List<Map<String, Object>> updateDatas = AnlyCommUtils.processUpdateByFilter(datas, INV_RESTYPE,
                AnlyConstant.getChangeFilterList());
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                "exit AccessCp method handleResUpdate.UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, CollectorResType.R90004.getResType())) {
            // 采集器
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils
                    .uniqueIndexAndFilterNull(datas, PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getUpdateDatas(),
                "exit AccessCp method handleResUpdate.UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    /**
     * Logs the count and only the first record to keep the log short; "[]" stands in when the list
     * is empty, so get(0) is never called on it.
     */
    private void addLog(List<Map<String, Object>> listData, String message) {
        LOG.warn(message, listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
    }

    /**
     * Relation changes produce no records for this type; all three relation handlers return the
     * empty result.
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
