/*
 * Turns inventory change events into add, update and delete batches for access-network Ethernet
 * ports in the analysis model. Analysis access NE events become port updates, or deletions of the
 * stored ports whose devUUID matches the deleted NEs. Fixed-network LTP records from RSS are the
 * source of new ports. builderAddData keeps only Ethernet-type rows, fills in device IP data from
 * the analysis NE or from RSS, and builds a composite port name. It then assigns long ids through
 * the shared port helpers and applies two monitoring-status passes. LTP deletions and updates go
 * through getDelResultData and getResultData, and updates from any collector-owned type are
 * collapsed per commonuuid.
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
import com.huawei.videoexpanalyseservice.invplugin.common.RssQueryUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.CollectorResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接入网eth接口
 */
public class NeAccessEthPortPlugin extends NePortPlugin implements IResChgHandler {

    private static final Logger LOG = LoggerFactory.getLogger(NeAccessEthPortPlugin.class);

    /**
     * Analysis-model access Ethernet port type. Its owner and type name form the ownerType prefix
     * used for property keys in builderAddData.
     */
    private static final InvResType INV_RESTYPE =
            new InvResType(InvModelSource.ANLY, AnlyResType.ACCESS_ETHERNETPORT.getResTypeName());

    /**
     * 构造方法
     */
    public NeAccessEthPortPlugin() {
        LOG.warn("init fastresolve NeAccessEthPortPlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // An empty batch returns the empty result before datas.get(0) is reached in the log.
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter Access_EthPort handleResAdd. srcResType={}, list size={}, list={}", srcResType, datas.size(),
                datas.get(0));
        // 网元数据
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            // An access NE addition yields port updates. The records built from the NE have the
            // type prefix removed before they are returned.
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processPortByAccAnlyNe(datas, INV_RESTYPE);
            List<Map<String, Object>> output = Lists.newArrayList();
            // 去掉前缀
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit Access_EthPort handleResAdd.UpdateDatas size={}! "
                    + "UpdateDatas={}!");
            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
            // LTP rows are the only source of new ports. builderAddData filters, enriches and
            // monitors them before they are returned as additions.
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setAddDatas(builderAddData(datas));
            addLog(resChgResult.getAddDatas(), "exit Access_EthPort handleResAdd. AddDatas size={}! AddDatas={}");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        // 数据量为空
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter Access_EthPort handleResDelete. srcResType={}, list size={}, list={}", srcResType, datas.size(),
                datas.get(0));
        // 网元删除
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            // 共同主键
            Set<String> neCommonUuids = new HashSet<>(0);
            // The commonuuid of each deleted access NE is read under the access NE type name
            // joined with commonuuid. The set keeps each NE id only once.
            for (Map<String, Object> data : datas) {
                neCommonUuids.add(AnlyStringUtils.valueOf(
                        data.get(AnlyStringUtils.joinString(AnlyResType.ACCESS_NE.getResType().toString(),
                                "commonuuid"))));
            }
            // 根据共同主键，查询出对应数据
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), neCommonUuids,
                    "devUUID", Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.PORT_PER_SIZE);
            // The query above fetches the stored ports whose devUUID is one of those NE ids. It
            // reads commonuuid, devUUID and uuid in batches of PORT_PER_SIZE. Their full-name
            // forms become the deletions.
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit Access_EthPort method handleResDelete. DelDatas size={}! "
                    + "DelDatas={}!");
            return resChgResult;
        } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
            // LTP deletions are mapped to port records by getDelResultData and then given full
            // property names.
            List<Map<String, Object>> resultData = getDelResultData(datas, INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, resultData));
            addLog(resChgResult.getDelDatas(), "exit Access_EthPort method handleResDelete. DelDatas size={}! "
                    + "DelDatas={}!");
            return resChgResult;
        } else {
            return AnlyCommUtils.getEmptyResult();
        }
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        // 数据量为空
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter Access_EthPort handleResUpdate. srcResType={}, list size={}, list={}", srcResType,
                datas.size(), datas);
        ResChgResult resChgResult = new ResChgResult();
        // 网元更新
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processPortByAccAnlyNe(datas, INV_RESTYPE);
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(), "exit Access_EthPort handleResUpdate.UpdateDatas size={}! "
                    + "UpdateDatas={}!");
            return resChgResult;
            // 采集数据
        } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
            // LTP updates are first mapped by getResultData. processUpdateByFilter is then applied
            // with the change filter list from AnlyConstant, and its output is returned as
            // updates.
            List<Map<String, Object>> resultData = getResultData(datas, INV_RESTYPE);
            List<Map<String, Object>> updateDatas = AnlyCommUtils.processUpdateByFilter(resultData, INV_RESTYPE,
                    AnlyConstant.getChangeFilterList());
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(), "exit Access_EthPort handleResUpdate.UpdateDatas size={}! "
                    + "UpdateDatas={}!");
            return resChgResult;
        } else if (Objects.equals(srcResType.getOwner(), InvModelSource.COLLECTOR)) {
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getUpdateDatas(), "exit Access_EthPort handleResUpdate.UpdateDatas size={}! "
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

    @Override
    public ResChgResult handleRelationAdd(InvRelationType dependRelType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationDelete(InvRelationType dependRelType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationUpdate(InvRelationType dependRelType, List<InvRelationModel> datas) {
        return null;
    }

    /**
     * Builds the port additions from LTP rows. The steps run in this order: filter to Ethernet
     * rows, look up NE data, set devIP and neIpPortName, index rows by resource id, assign long
     * ids, then run the two monitoring-status passes. The last pass's map values are the result.
     */
    private List<Map<String, Object>> builderAddData(List<Map<String, Object>> datas) {
        Set<String> devUuids = new HashSet<>(datas.size());
        List<Map<String, Object>> resultDatas = new ArrayList<>(datas.size());
        // filterData fills both collections: the set of parent NE ids and the list of Ethernet
        // rows.
        filterData(datas, devUuids, resultDatas);
        // If no Ethernet rows remain, an empty list is returned before any NE lookup.
        if (CollectionUtils.isEmpty(resultDatas)) {
            return Collections.emptyList();
        }
        // The analysis NE data is keyed by parent NE id.
        Map<String, Map<String, Object>> neInfoMap = getAccessNeData(devUuids);
        Map<String, Map<String, Object>> neIpMap = new HashMap<>(devUuids.size());
        // If the analysis lookup returns a different number of entries than there are parent ids,
        // RSS is queried for all of the ids, not only the missing ones. For example, 3 ids with 2
        // analysis entries triggers an RSS query for all 3.
        if (neInfoMap.size() != devUuids.size()) {//部分网元缺失时查询RSS网元信息
            neIpMap.putAll(RssQueryUtil.queryRssNeData(devUuids));
        }
        LOG.warn("get neInfo.devUuids:{},neInfoMap:{},neIpMap:{}", devUuids.size(), neInfoMap.size(), neIpMap.size());
        int notScanRole = 0;
        int noNeInfo = 0;//获取不到网元信息过滤
        List<Map<String, String>> exidList = new ArrayList<>(datas.size());
        // The map is keyed by the RES_ID string, so a later row with the same resource id replaces
        // an earlier one.
        Map<String, Map<String, Object>> interfaceMap = new HashMap<>();
        // The prefix is the owner and type name joined by a dot. Property keys below take the form
        // of this prefix, a dot, and a field name such as devIP.
        String ownerType = getResType().getOwner() + "." + getResType().getResType();
        for (Map<String, Object> data : resultDatas) {
            Object devUUID = data.get(RssFixedLtpFiledEnum.REF_PARENT_NE.getKey());
            // getAccessNeData's map is searched first.
            Map<String, Object> neInfo = neInfoMap.get(devUUID.toString());
            Map<String, Object> rssNeIp = neIpMap.get(devUUID.toString());
            // Analysis NE data takes precedence over RSS. The RSS ipAddress is used only when the
            // analysis NE is absent.
            if (neInfo != null) {
                addSetAccessNeData(ownerType, data, neInfo);
            } else {
                // A row with neither analysis NE data nor an RSS entry is counted and dropped, so
                // it is not added.
                if (rssNeIp == null) {//不存在不处理
                    noNeInfo++;
                    continue;
                }
                // Only the device IP is copied from RSS, from its ipAddress field.
                data.put(ownerType + "." + "devIP", rssNeIp.get("ipAddress"));
            }
            //构造neIpPortName：devIp+ponPortName
            data.put(ownerType + "." + "neIpPortName",
                    data.get(ownerType + "." + "devIP") + "/" + data.get(ownerType + "." + "ponPortName"));
            // RES_ID is turned into a string with toString, so every kept row must carry a
            // resource id.
            Object uuid = data.get(RssFixedLtpFiledEnum.RES_ID.getKey());
            interfaceMap.put(uuid.toString(), data);
            // Each kept row is also recorded in exidList under its resource id, and addSetLongId
            // uses that list together with interfaceMap.
            addExidList(ownerType, exidList, data, uuid.toString());
        }
        LOG.warn("parse data.datas:{}, noNeInfo:{},notScanRole:{},neInfoMap:{},interfaceSize:{}", resultDatas.size(),
                noNeInfo, notScanRole, neInfoMap.size(), interfaceMap.size());
        Map<String, Map<String, Object>> resultMap = addSetLongId(interfaceMap, exidList, ownerType);
        //监控状态
        MonitoreStatusUtils.processMonitoreStatusByUpd(resultMap, CollectorResType.R90002.getResTypeName(),
                INV_RESTYPE);
        // The first pass uses the R90002 collector type. The rows are then re-keyed by their full
        // dsrcResID property, and the second pass uses R8003. Two rows with the same dsrcResID
        // give one entry in the returned list.
        Map<String, Map<String, Object>> telemetryMap =
                MonitoreStatusUtils.buildNeedProcessMap(Lists.newArrayList(resultMap.values()),
                        PropertyNameUtils.getFullName(INV_RESTYPE, "dsrcResID"));
        MonitoreStatusUtils.processMonitoreStatusByUpd(telemetryMap, CollectorResType.R8003.getResTypeName(),
                INV_RESTYPE);
        return Lists.newArrayList(telemetryMap.values());
    }

    /**
     * 过滤端口数据
     *
     * @param datas 过滤前数据集合
     * @param devUuids 设备归属NEUUID
     * @param resultDatas 返回结果数据集合
     */
    private void filterData(List<Map<String, Object>> datas, Set<String> devUuids,
            List<Map<String, Object>> resultDatas) {
        // errorCount is logged but not changed in this method.
        int errorCount = 0;
        int notEthCount = 0;
        for (Map<String, Object> data : datas) {
            Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
            //空判断
            if (PluginAssistUtil.checkNullData(portType) || !AnlyConstant.ETH_TYPE.equals(portType.toString())) {
                notEthCount += 1;
                continue;
            }
            // The parent NE id is turned into a string with toString, so every Ethernet row must
            // carry REF_PARENT_NE. Because devUuids is a set, ports on the same NE add one id.
            Object devUUID = data.get(RssFixedLtpFiledEnum.REF_PARENT_NE.getKey());
            devUuids.add(devUUID.toString());
            resultDatas.add(data);
        }
        LOG.warn("parse data start.datas:{}, errorCount:{},notEthCount:{},devUuids:{},resultData:{}", datas.size(),
                errorCount, notEthCount, devUuids.size(), resultDatas.size());
    }
}
