/*
 * Maintains router interface records of the NEROUTER_INTERFACE type, reacting to changes from NE
 * devices, scanned interfaces and collector type R700003. Scanned-interface adds go through
 * builderAddData. There, filterData keeps router-port rows, getNeData fetches their devices, OLT
 * devices are dropped, device fields and long ids are added through the inherited helpers, and the
 * monitoring status is applied. NE changes go to AnlyInterfaceUtils.processRouterByAnlyNe. Deletes
 * and updates reuse getDelResultData and getResultData, or look interfaces up by device uuid.
 * Relation events and any other source type give an empty result.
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
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyInterfaceUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyMapUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyQueryUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyStringUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.MonitoreStatusUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.CollectorResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.ScanResType;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanIfFiledEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述：扫描接口补齐到路由接口.
 */
public class NeRouterPortPlugin extends NePortPlugin implements IResChgHandler {
    private static final Logger LOG = LoggerFactory.getLogger(NeRouterPortPlugin.class);

    /**
     * The target type, with model source ANLY. getResType returns it, and builderAddData also
     * builds its field prefix from its owner and type.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
        AnlyResType.NEROUTER_INTERFACE.getResTypeName());

    public NeRouterPortPlugin() {
        LOG.warn("init fastresolve NeRouterPortPlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // An empty input returns null here, while the delete and update handlers return
        // AnlyCommUtils.getEmptyResult for the same case.
        if (datas.isEmpty()) {
            return null;
        }
        LOG.warn("enter NeRouterPort method handleResAdd.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
            datas.size(), datas.get(0));

        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // nerouter补齐路由数据
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processRouterByAnlyNe(datas, INV_RESTYPE);

            List<Map<String, Object>> output = Lists.newArrayList();
            // Only this NE add branch passes the rows through removePrefix; the NE branch of
            // handleResUpdate returns processRouterByAnlyNe output unchanged.
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));

            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);

            addLog(resChgResult.getUpdateDatas(), "exit NeRouterPort method handleResAdd. UpdateDatas size={}!" +
                " UpdateDatas={}!");
            return resChgResult;
        }

        if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            // Scanned interfaces become new router interface rows, keyed and enriched by
            // builderAddData.
            resChgResult.setAddDatas(builderAddData(datas));
            addLog(resChgResult.getAddDatas(), "exit NeRouterPort method handleResAdd.AddDatas size={}!" +
                " AddDatas={}!");
            return resChgResult;
        }

        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }

        LOG.warn("enter NeRouterPort method handleResDelete. srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
            datas.size(), datas.get(0));

        // Deleting devices deletes their interfaces. The NE commonuuids are matched against the
        // devUUID column of stored router interfaces, in pages of PORT_PER_SIZE.
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            Set<String> neCommonUuids = new HashSet<>(0);
            for (Map<String, Object> data : datas) {
                neCommonUuids.add(AnlyStringUtils.valueOf(
                    data.get(AnlyStringUtils.joinString(AnlyResType.NE.getResType().toString(), "commonuuid"))));
            }
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), neCommonUuids,
                "devUUID", Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.PORT_PER_SIZE);
            ResChgResult resChgResult = new ResChgResult();
            // The matched records, holding commonuuid, devUUID and uuid, are converted to full
            // property names of this type before being returned as delete data.
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList(map.values())));
            addLog(resChgResult.getDelDatas(), "exit NeRouterPort method handleResDelete. DelDatas size={}!" +
                " DelDatas={}");
            return resChgResult;
        }

        if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            // The stored records whose commonuuid matches a deleted scanned interface are
            // returned, not the input rows.
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, getDelResultData(datas, INV_RESTYPE)));
            addLog(resChgResult.getDelDatas(), "exit NeRouterPort method handleResDelete. DelDatas size={}!" +
                " DelDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }

        LOG.warn("enter NeRouterPort method handleResUpdate.srcResType={}! size={}! srcKeyValueMaps={}!",
            srcResType, datas.size(), datas.get(0));

        ResChgResult resChgResult = new ResChgResult();

        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processRouterByAnlyNe(datas, INV_RESTYPE);
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(), "exit NeRouterPort method handleResUpdate. UpdateDatas size={}!" +
                " UpdateDatas={}");
            return resChgResult;
        }

        if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            // Only rows whose commonuuid already exists as a router interface pass, so an update
            // for an interface never added is dropped.
            resChgResult.setUpdateDatas(getResultData(datas, INV_RESTYPE));
            addLog(resChgResult.getUpdateDatas(), "exit NeRouterPort method handleResUpdate. UpdateDatas size={}!" +
                " UpdateDatas={}");
            return resChgResult;
        }
        if (Objects.equals(srcResType, CollectorResType.R700003.getResType())) {
            // Rows are indexed by their full-name commonuuid, and the map holds one row per key,
            // so the updates contain at most one row per commonuuid.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getUpdateDatas(), "exit NeRouterPort method handleResUpdate.UpdateDatas size={}!" +
                " UpdateDatas={}!");
            return resChgResult;
        }

        return AnlyCommUtils.getEmptyResult();
    }

    private void addLog(List<Map<String, Object>> listData, String message) {
        // The message needs two placeholders: the list size, then the first row or "[]" when the
        // list is empty.
        LOG.warn(message, listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
    }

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

    private List<Map<String, Object>> builderAddData(List<Map<String, Object>> datas) {
        Set<String> devUuids = new HashSet<>(datas.size());
        List<Map<String, Object>> resultDatas = new ArrayList<>(datas.size());
        // filterData fills both devUuids and resultDatas, and the rest of this method works only
        // on resultDatas.
        filterData(datas, devUuids, resultDatas);
        if (CollectionUtils.isEmpty(resultDatas)) {
            return Collections.emptyList();
        }

        // If none of the devices can be found, nothing is added for the whole batch.
        Map<String, Map<String, Object>> neInfoMap = getNeData(devUuids);
        if (MapUtils.isEmpty(neInfoMap)) {
            LOG.warn("fastresolve interface get neInfo is null.datas:{}", datas.size());
            return Collections.emptyList();
        }

        int notScanRole = 0;
        int noNeInfo = 0;
        List<Map<String, String>> exidList = new ArrayList<>(datas.size());
        Map<String, Map<String, Object>> interfaceMap = new HashMap<>();
        // For owner o and type t the prefix is "o.t". addSetRouterNeData, addExidList and
        // addSetLongId all use this same prefix.
        String ownerType = getResType().getOwner() + "." + getResType().getResType();
        for (Map<String, Object> data : resultDatas) {
            Object devUUID = data.get(ScanIfFiledEnum.ME_ID.getKey());

            // 获取设备域信息
            Map<String, Object> neInfo = neInfoMap.get(devUUID.toString());
            // Interfaces whose device was not returned are skipped and counted in noNeInfo.
            if (neInfo == null) {
                noNeInfo++;
                continue;
            }

            // 过滤掉olt路由
            Object deviceRole = neInfo.get("deviceRole");
            // Interfaces on devices whose role equals DEVICE_ROLE_OLT are excluded and counted in
            // notScanRole.
            if (PluginAssistUtil.checkData(deviceRole) && AnlyConstant.DEVICE_ROLE_OLT.equals(deviceRole.toString())) {
                notScanRole++;
                continue;
            }

            // 补齐设备域字段
            addSetRouterNeData(ownerType, data, neInfo);

            // RES_ID is used both as the interfaceMap key and as the exid uuid, which lets
            // addSetLongId match each returned long id to its row.
            Object uuid = data.get(ScanIfFiledEnum.RES_ID.getKey());
            interfaceMap.put(uuid.toString(), data);
            addExidList(ownerType, exidList, data, uuid.toString());
        }

        LOG.warn("parse data.datas:{}, noNeInfo:{},notScanRole:{},neInfoMap:{},interfaceSize:{}",
            resultDatas.size(), noNeInfo, notScanRole, neInfoMap.size(), interfaceMap.size());

        // 请求生成长id结果
        Map<String, Map<String, Object>> resultMap = addSetLongId(interfaceMap, exidList, ownerType);

        // 处理路由接口采集状态
        MonitoreStatusUtils.processMonitoreStatusByUpd(resultMap, CollectorResType.R700003.getResTypeName(),
            INV_RESTYPE);
        return Lists.newArrayList(resultMap.values());
    }

    /**
     * 过滤数据.
     *
     * @param datas 过滤数据
     * @param devUuids 设备ID
     * @param resultDatas 返回结果
     */
    private void filterData(List<Map<String, Object>> datas, Set<String> devUuids,
        List<Map<String, Object>> resultDatas) {
        int errorCount = 0;
        int notIfCount = 0;
        for (Map<String, Object> data : datas) {
            // SHOW_NAME is used when it passes checkData, otherwise IF_NAME. Rows whose name fails
            // isMatchRouterPort are excluded and counted in notIfCount.
            Object showName = PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.SHOW_NAME.getKey()))
                ? data.get(ScanIfFiledEnum.SHOW_NAME.getKey()) : data.get(ScanIfFiledEnum.IF_NAME.getKey());
            if (PluginAssistUtil.checkNullData(showName) || !AnlyCommUtils.isMatchRouterPort(
                String.valueOf(showName))) {
                notIfCount++;
                continue;
            }
            // 获取扫描接口的device_id
            Object devUUID = data.get(ScanIfFiledEnum.ME_ID.getKey());
            devUuids.add(devUUID.toString());
            resultDatas.add(data);
        }

        // The counts logged here show how many rows the router-port name check removed before any
        // device lookup.
        LOG.warn("parse data start.datas:{}, errorCount:{},notIfCount:{},devUuids:{},resultData:{}",
            datas.size(), errorCount, notIfCount, devUuids.size(), resultDatas.size());
    }
}
