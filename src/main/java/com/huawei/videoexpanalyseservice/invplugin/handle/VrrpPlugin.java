/*
 * Maps inventory change events onto the analysis-side VRRP type, following the same pattern as the
 * VLAN handler. The sources are general NE records and scanned VRRP records. NE adds and updates
 * go through AnlyNeUtils.processInfVlanOrVrrpByAnlyNe, and NE deletes look up the VRRP records
 * attached to the removed devices. Scanned VRRP records are indexed by commonuuid and passed
 * through unchanged as adds, deletes or updates. Unmatched source types and all relation events
 * return AnlyCommUtils' empty result.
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

public class VrrpPlugin implements IResChgHandler {
    private static final Logger LOG = LoggerFactory.getLogger(VrrpPlugin.class);

    /**
     * The fixed VRRP type under the ANLY source; it serves as the handler's reported type, the
     * lookup type on NE deletion and the prefix for full property names.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
        AnlyResType.VRRP.getResTypeName());

    public VrrpPlugin() {
        LOG.info("init fastresolve VrrpPlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // Must precede the log call, which reads datas.get(0) and would throw on an empty list.
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter Vrrp handleResAdd. srcResType={}, list size={}, list={}", srcResType, datas.size(),
            datas.get(0));

        // This branch keys on AnlyResType.NE, the general NE type, rather than the access NE type
        // that the VLAN handler uses.
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // Update the VRRP entries belonging to the added network elements
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processInfVlanOrVrrpByAnlyNe(datas, INV_RESTYPE);

            List<Map<String, Object>> output = Lists.newArrayList();
            // Only the add path strips the type prefix with removePrefix; the NE update path
            // returns the processed records as they are.
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));

            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit Vrrp handleResAdd.UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, ScanResType.VRRP.getResType())) {
            // Records with a repeated commonuuid value collapse to one entry, so each VRRP
            // instance is added at most once per batch.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                PropertyNameUtils.getFullName(INV_RESTYPE,"commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setAddDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getAddDatas(), "exit Vrrp handleResAdd. AddDatas size={}! AddDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter Vrrp handleResDelete. srcResType={}, list size={}, list={}", srcResType, datas.size(),
            datas.get(0));
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // Each NE record's commonuuid is read under the NE type name joined with "commonuuid";
            // the set drops duplicates before the query.
            Set<String> neCommonUuids = new HashSet<>(0);
            datas.forEach(map -> neCommonUuids.add(
                AnlyStringUtils.valueOf(map.get(AnlyStringUtils.joinString(AnlyResType.NE.getResType().toString(), "commonuuid")))));
            // Fetches the VRRP records whose devUUID matches a deleted NE, using PER_SIZE rather
            // than the VLAN-specific size; the results are converted to full property names before
            // being returned as deletions.
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), neCommonUuids,
                "devUUID", Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.PER_SIZE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit Vrrp method handleResDelete. DelDatas size={}! DelDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, ScanResType.VRRP.getResType())) {
            // Scanned VRRP deletions are indexed by commonuuid, so duplicates in the batch yield
            // one delete record.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                PropertyNameUtils.getFullName(INV_RESTYPE,"commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getDelDatas(), "exit Vrrp method handleResDelete. DelDatas size={}! DelDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter Vrrp method handleResUpdate.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
            datas.size(), datas.get(0));
        // Updates from NEs go through the same processing as adds, but without the removePrefix
        // step.
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processInfVlanOrVrrpByAnlyNe(datas, INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                "exit Vrrp method handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        } else if (Objects.equals(srcResType, ScanResType.VRRP.getResType())) {
            // Scanned VRRP updates are forwarded without a change filter, unlike the FAN_VLAN path
            // in the VLAN handler.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                PropertyNameUtils.getFullName(INV_RESTYPE,"commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getUpdateDatas(),
                "exit Vrrp method handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * Logs the list size and then the first record, or "[]" when the list is empty; each message
     * passed in must carry two placeholders.
     */
    private void addLog(List<Map<String, Object>> listData, String message) {
        LOG.warn(message, listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
    }

    /**
     * Relation events never produce VRRP changes in this handler.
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
