/*
 * Turns inventory change events from other resource types into add, update or delete records for
 * the analysis-side VLAN type that getResType reports. Each resource handler returns early on an
 * empty batch, logs the first record, and then branches on the source type. Access NE changes are
 * mapped through AnlyNeUtils, and FAN_VLAN records are indexed by commonuuid and passed on. On
 * update, R90056 collector records are also forwarded. Any other source type, and every relation
 * event, yields AnlyCommUtils' empty result; the class keeps only static, fixed state, so calls
 * need no particular order.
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
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.CollectorResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VlanPlugin implements IResChgHandler {
    private static final Logger LOG = LoggerFactory.getLogger(VlanPlugin.class);

    /**
     * The VLAN type under the ANLY source; it is both this handler's identity for getResType and
     * the prefix passed to PropertyNameUtils when building full property names in most branches.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
        AnlyResType.VLAN.getResTypeName());

    public VlanPlugin() {
        LOG.info("init fastresolve VlanPlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // This must come before the log call, because datas.get(0) would throw
        // IndexOutOfBoundsException on an empty list.
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter VLAN method handleResAdd.InvResType={},list size={},list={}", srcResType, datas.size(),
            datas.get(0));

        // Objects.equals accepts a null srcResType without throwing; such a call matches no branch
        // and gets the empty result.
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            // Update the VLANs belonging to the added access network elements
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processVlanByAccAnlyNe(datas, INV_RESTYPE);

            List<Map<String, Object>> output = Lists.newArrayList();
            // Add results pass through AnlyCommUtils.removePrefix for this handler's type, while
            // the access NE update path returns the processVlanByAccAnlyNe output unchanged.
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));

            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit VLAN method handleResAdd.UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FAN_VLAN.getResType())) {
            // Fill in the monitoring status from the R90056 collector data
            Map<String, Map<String, Object>> commonUuid2KeyValues = MonitoreStatusUtils.buildNeedProcessMap(datas,
                PropertyNameUtils.getFullName(INV_RESTYPE, "res_ins_id"));
            MonitoreStatusUtils.processMonitoreStatusByUpd(commonUuid2KeyValues, CollectorResType.R90056.getResTypeName(), INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            // The values are read only after processMonitoreStatusByUpd has run, so any change it
            // made to the map's entries is what gets added.
            resChgResult.setAddDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getAddDatas(), "exit VLAN method handleResAdd.AddDatas size={}! AddDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter VLAN method handleResDelete.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
            datas.size(), datas.get(0));
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            // The set collapses repeated NE ids: three deleted records sharing one commonuuid
            // produce a single id to look up.
            Set<String> neCommonUuids = new HashSet<>(0);
            for (Map<String, Object> data : datas) {
                neCommonUuids.add(AnlyStringUtils
                    .valueOf(data.get(AnlyStringUtils.joinString(AnlyResType.ACCESS_NE.getResType().toString(),  "commonuuid"))));
            }
            // Finds the VLAN records whose devUUID equals one of the collected NE ids, reading
            // only commonuuid, devUUID and uuid, with VLAN_PER_SIZE passed as the query's size
            // argument; those records become the deletions.
            Map<String, Map<String, Object>> map =
                AnlyQueryUtils.queryByIds(AnlyResType.VLAN.getResTypeName(), neCommonUuids, "devUUID",
                    Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.VLAN_PER_SIZE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit VLAN method handleResDelete.DelDatas size={}! DelDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FAN_VLAN.getResType())) {
            // Indexing by the full commonuuid property leaves at most one delete record per
            // commonuuid value.
            Map<Object, Map<String, Object>> commonUuid2KeyValues =AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                PropertyNameUtils.getFullName(INV_RESTYPE,"commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getDelDatas(), "exit VLAN method handleResDelete.DelDatas size={}! DelDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter VLAN method handleResUpdate.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
            datas.size(), datas.get(0));
        // One result object is filled by whichever branch matches; an unmatched type returns a
        // fresh empty result instead.
        ResChgResult resChgResult = new ResChgResult();
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processVlanByAccAnlyNe(datas, INV_RESTYPE);

            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                "exit VLAN method handleResUpdate. UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FAN_VLAN.getResType())) {
            // FAN_VLAN updates are passed through processUpdateByFilter with the shared change
            // filter list.
            List<Map<String, Object>> updateDatas = AnlyCommUtils.processUpdateByFilter(datas, INV_RESTYPE,
                AnlyConstant.getChangeFilterList());
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                "exit VLAN method handleResUpdate. UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        } else if (Objects.equals(srcResType, CollectorResType.R90056.getResType())){
            // Collector records are keyed by the commonuuid name built from
            // AnlyResType.VLAN.getResType(), not from INV_RESTYPE.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(AnlyResType.VLAN.getResType(), "commonuuid"));
            resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getUpdateDatas(),
                    "exit VLAN method handleResUpdate. UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * The message needs two placeholders, the list size and then the first record; an empty list
     * logs "[]" in place of a record.
     */
    private void addLog(List<Map<String, Object>> listData, String message) {
        LOG.warn(message, listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
    }

    /**
     * Relation changes do not affect VLAN records here, so every relation handler returns the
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
