/*
 * Turns inventory change events into add, update and delete batches for the interface VLAN
 * resource type of the analysis model. Each of the three resource handlers acts only on two source
 * types: analysis NE records and scanned interface VLAN records. Any other source type, and any
 * empty batch, gives the shared empty result. NE changes become updates to the matching VLAN
 * records, and NE deletions become deletions of the stored VLAN records that point at those NEs.
 * Scanned records are collapsed to one record per commonuuid and passed on as the same kind of
 * change.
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
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.ScanResType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 接口VLAN 插件
 */
public class InfVlanPlugin implements IResChgHandler {
    private static final Logger LOG = LoggerFactory.getLogger(InfVlanPlugin.class);

    /**
     * Analysis-model interface VLAN type. The handler reports it as its own type, and it is used
     * to build full property names and to query stored records.
     */
    private static final InvResType INV_RESTYPE =
            new InvResType(InvModelSource.ANLY, AnlyResType.INF_VLAN.getResTypeName());

    /**
     * 初始化方法
     */
    public InfVlanPlugin() {
        LOG.info("init fastresolve InfVlanPlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // Returning early on an empty batch keeps the datas.get(0) in the log below from running
        // on an empty list.
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        // Only the batch size and the first record are logged, not the whole batch.
        LOG.warn("enter InfVlan handleResAdd. srcResType={}, list size={}, list={}", srcResType, datas.size(),
                datas.get(0));
        // 网元数据
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // An NE addition yields updates, not additions. The shared NE helper builds VLAN
            // records, and the type prefix is then removed from them before they are returned.
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processInfVlanOrVrrpByAnlyNe(datas, INV_RESTYPE);
            List<Map<String, Object>> output = Lists.newArrayList();
            // 去掉前缀
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit InfVlan handleResAdd.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        // 采集接口VLAN
        if (Objects.equals(srcResType, ScanResType.INF_VLAN.getResType())) {
            // Scanned rows are indexed by their full commonuuid property. Because the result is a
            // map, rows that share one commonuuid give a single entry, so two scan rows with the
            // same commonuuid become one added record.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setAddDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getAddDatas(), "exit InfVlan handleResAdd.AddDatas size={}! AddDatas={}!");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        // 数据量为空
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter InfVlan handleResDelete. srcResType={}, list size={}, list={}", srcResType, datas.size(),
                datas.get(0));
        // 网元删除
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // 共同主键
            Set<String> neCommonUuids = new HashSet<>(0);
            // Each deleted NE's commonuuid is read under the NE type name joined with commonuuid.
            // The ids are gathered in a set, so a repeated NE is queried only once.
            datas.forEach((data) -> neCommonUuids.add(AnlyStringUtils.valueOf(data.get(
                    AnlyStringUtils.joinString(AnlyResType.NE.getResType().toString(), "commonuuid")))));
            // 根据共同主键，查询出对应数据
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), neCommonUuids,
                    "devUUID", Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.INFVLAN_PER_SIZE);
            // The query above fetches the stored VLAN records whose devUUID is one of those NE
            // ids. It reads only commonuuid, devUUID and uuid, in batches of INFVLAN_PER_SIZE.
            // Their full-name forms are returned as deletions, so removing an NE removes its
            // VLANs.
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(AnlyResType.INF_VLAN.getResType(),
                    new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit InfVlan method handleResDelete. DelDatas size={}! DelDatas={}!");
            return resChgResult;
            // 采集删除
        } else if (Objects.equals(srcResType, ScanResType.INF_VLAN.getResType())) {
            // Scanned deletions are collapsed per commonuuid the same way as scanned additions and
            // are returned as deletions.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(AnlyResType.INF_VLAN.getResType(), "commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getDelDatas(), "exit InfVlan method handleResDelete. DelDatas size={}! DelDatas={}!");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        // 数据量为空
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter InfVlan method handleResUpdate.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
                datas.size(), datas.get(0));
        // 网元更新
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // Here the NE helper's output is returned as updates directly; no prefix removal step
            // runs, unlike in handleResAdd.
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processInfVlanOrVrrpByAnlyNe(datas, INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(), "exit InfVlan method handleResUpdate. UpdateDatas size={}! "
                    + "UpdateDatas={}!");
            return resChgResult;
            // 采集数据
        } else if (Objects.equals(srcResType, ScanResType.INF_VLAN.getResType())) {
            // Scanned updates are collapsed per commonuuid and returned as updates.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(AnlyResType.INF_VLAN.getResType(), "commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getUpdateDatas(), "exit InfVlan method handleResUpdate. UpdateDatas size={}! "
                    + "UpdateDatas={}!");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    /**
     * Fills two placeholders: the list size, then the first element, or the text [] when the list
     * is empty.
     */
    private void addLog(List<Map<String, Object>> listData, String message) {
        LOG.warn(message, listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
    }

    /**
     * Relation changes produce nothing for this type; each of the three relation handlers returns
     * the empty result.
     */
    @Override
    public ResChgResult handleRelationAdd(InvRelationType invRelationType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationDelete(InvRelationType invRelationType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationUpdate(InvRelationType dependRelType, List<InvRelationModel> datas) {
        return AnlyCommUtils.getEmptyResult();
    }
}
