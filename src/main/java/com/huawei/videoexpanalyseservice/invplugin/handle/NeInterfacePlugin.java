/*
 * Converts inventory change events from three sources (analysis NE records, RSS fixed-network LTP
 * records and scanned interfaces) into add, update and delete lists for the analysis NE-interface
 * resource type. Each handleRes* method picks its branch by comparing the source resource type and
 * returns a ResChgResult. Add events from RSS and scan rows pass through a filter step, an NE
 * lookup keyed by device UUID, field enrichment and long-ID matching before the rows are returned.
 * The NE lookup, the delete and update row builders, and the enrichment and long-ID helpers are
 * inherited from NePortPlugin. Relation change events always yield an empty result.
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
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyQueryUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyStringUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.RssQueryUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.ScanResType;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;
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

public class NeInterfacePlugin extends NePortPlugin implements IResChgHandler  {
    private static final Logger LOG = LoggerFactory.getLogger(NeInterfacePlugin.class);

    /**
     * Target type for every row this handler emits, built from the ANLY source and the NEINTERFACE
     * name; it is returned by getResType and passed to each prefix and full-name conversion below.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
        AnlyResType.NEINTERFACE.getResTypeName());

    public NeInterfacePlugin() {
        LOG.warn("init fastresolve NeInterfacePlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // An empty add batch returns null here, whereas the delete and update handlers return
        // AnlyCommUtils.getEmptyResult() for the same input.
        if (datas.isEmpty()) {
            return null;
        }
        LOG.warn("enter NE_Interface handleResAdd. srcResType={}, list size={}, list={}", srcResType, datas.size(),
            datas.get(0));
        // An added NE changes the attributes of its existing ports, so this branch emits update
        // rows rather than add rows.
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processPortByAnlyNe(datas, INV_RESTYPE);
            List<Map<String, Object>> output = Lists.newArrayList();
            // Unlike the NE branch of handleResUpdate, this path strips the type prefix from the
            // processed rows before returning them.
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit NE_Interface handleResAdd.UpdateDatas size={}! UpdateDatas={}");
            return resChgResult;
        }
        // Only RSS LTP records that pass filterRssData and can be tied to an NE, either through
        // the NE table or through the RSS NE data, become new interface rows.
        if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setAddDatas(builderRssAddData(datas));
            addLog(resChgResult.getAddDatas(), "exit NE_Interface handleResAdd. AddDatas size={}! AddDatas={}");
            return resChgResult;
        }
        if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setAddDatas(builderScanAddData(datas));
            addLog(resChgResult.getAddDatas(), "exit NE_Interface handleResAdd. AddDatas size={}! AddDatas={}");
            return resChgResult;
        }
        // Any other source type produces no interface change.
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter NE_Interface handleResDelete. srcResType={}, list size={}, list={}", srcResType, datas.size(),
            datas.get(0));
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // 收集被删除NE的commonuuid，回查其下的接口
            Set<String> neCommonUuids = new HashSet<>(0);
            // Reads each deleted NE's commonuuid from its fully qualified key; collecting into a
            // set means a repeated NE is queried only once.
            for (Map<String, Object> data : datas) {
                neCommonUuids.add(AnlyStringUtils.valueOf(
                        data.get(AnlyStringUtils.joinString(AnlyResType.NE.getResType().toString(), "commonuuid"))));
            }
            // Finds every interface whose devUUID is one of those NE ids, fetching only the
            // commonuuid, devUUID and uuid columns in batches of PORT_PER_SIZE; all of those
            // interfaces are then deleted with their parent NE.
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), neCommonUuids,
                "devUUID",
                Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.PORT_PER_SIZE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit NE_Interface method handleResDelete. DelDatas size={}! DelDatas={}!");
            return resChgResult;
        }
        if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            // The inherited getDelResultData maps the removed LTP rows to interface rows, and
            // toFullName adds the type prefix expected in the delete list.
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, getDelResultData(datas, INV_RESTYPE)));
            addLog(resChgResult.getDelDatas(), "exit NE_Interface method handleResDelete. DelDatas size={}! DelDatas={}!");
            return resChgResult;
        }
        if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            // A scanned interface that disappears is deleted through the same helper that the scan
            // update branch uses.
            resChgResult.setDelDatas(AnlyCommUtils.getNoRssResultData(datas, INV_RESTYPE));
            addLog(resChgResult.getDelDatas(), "exit NE_Interface method handleResDelete. DelDatas size={}! DelDatas={}!");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter NE_Interface handleResUpdate. srcResType={}, list size={}, list={}", srcResType, datas.size(),
            datas.get(0));
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // This branch returns the processed rows without removePrefix, unlike the matching
            // branch of handleResAdd.
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processPortByAnlyNe(datas, INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(), "exit NE_Interface handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
            List<Map<String, Object>> resultData = getResultData(datas, INV_RESTYPE);
            // Rows built from the RSS change are passed through the change filter list before
            // being emitted as updates.
            List<Map<String, Object>> updateDatas = AnlyCommUtils.processUpdateByFilter(resultData,
                INV_RESTYPE, AnlyConstant.getChangeFilterList());
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(), "exit NE_Interface handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(
                AnlyCommUtils.getNoRssResultData(datas, INV_RESTYPE));
            addLog(resChgResult.getUpdateDatas(), "exit NE_Interface handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    private void addLog(List<Map<String, Object>> listData, String message){
        // Logs the batch size and only the first row, or the text [] for an empty list, which
        // keeps large batches out of the log.
        LOG.warn(message, listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : (listData.get(0)));

    }

    @Override
    public ResChgResult handleRelationAdd(InvRelationType invRelationType, List<InvRelationModel> relations) {
        // None of the three relation handlers reacts to relation changes; each returns the shared
        // empty result.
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

    private List<Map<String, Object>> builderScanAddData(List<Map<String, Object>> datas) {
        // Prefix for the qualified keys of this resource, in the form owner.resType; scan rows are
        // read and written under owner.resType.field keys.
        String ownerType = getResType().getOwner() + "." + getResType().getResType();
        Set<String> devUuids = new HashSet<>(datas.size());
        List<Map<String, Object>> resultDatas = new ArrayList<>(datas.size());

        // 过滤出资源名称是Interface的数据
        filterData(datas, ownerType, devUuids, resultDatas);

        // Stops early when every row was a trunk or had no show name, which avoids an NE query
        // with no ids.
        if (CollectionUtils.isEmpty(resultDatas)) {
            return Collections.emptyList();
        }

        // 根据neId查询Ne维护表
        Map<String, Map<String, Object>> neInfoMap = getNeData(devUuids);
        // With no NE records at all, no row could be enriched, so the whole batch is dropped.
        if (MapUtils.isEmpty(neInfoMap)) {
            LOG.warn("fastresolve interface get neInfo is null.datas:{}", datas.size());
            return Collections.emptyList();
        }

        int notScanRole = 0;
        int noNeInfo = 0;
        List<Map<String, String>> exidList = new ArrayList<>(datas.size());
        // Keyed by interface RES_ID, so a later row with the same id replaces the earlier one,
        // while exidList still receives one entry per row.
        Map<String, Map<String, Object>> interfaceMap = new HashMap<>();
        for (Map<String, Object> data : resultDatas) {
            // 组装scan影响的接口数据
            Object devUUID = data.get(ScanIfFiledEnum.ME_ID.getKey());
            // Rows whose device has no NE table record are counted as noNeInfo and skipped, so a
            // scanned interface is only added for a known NE.
            Map<String, Object> neInfo = neInfoMap.get(devUUID.toString());
            if (neInfo == null) {
                noNeInfo++;
                continue;
            }
            // OLT设备上名称含GPON、EPON或ethernet的端口被过滤掉
            Object ifName = data.get(ScanIfFiledEnum.IF_NAME.getKey());
            Object deviceRole = neInfo.get("deviceRole");
            // The role comes from the NE record and not from the scanned row; for example, an
            // interface on an OLT whose name contains the GPON constant is counted as notScanRole
            // and skipped.
            if (isFilterPort(ifName, deviceRole)) {
                notScanRole++;
                continue;
            }

            // 拼接neInfo相关属性
            addSetNeData(ownerType, data, neInfo);

            // 端口名称的比较主要是ponPortName，从接口维护资源取值要拼接neIpPortName
            Object ponPortName = data.get(ownerType + "." + "ponPortName");
            // neIpPortName is written only when ponPortName passes checkData, as the NE IP
            // address, a slash and the port name.
            if (PluginAssistUtil.checkData(ponPortName)) {
                data.put(ownerType + "." + "neIpPortName", neInfo.get("ipAddress") + "/" + ponPortName);
            }
            // neNativeId取NE维护表的dsrcResID
            data.put(ownerType + "." + "neNativeId", neInfo.get("dsrcResID"));

            // 维护表需要记录的是接口纳管表
            Object uuid = data.get(ScanIfFiledEnum.RES_ID.getKey());
            // addSetLongId receives the interface map together with the exid list and returns the
            // rows that are finally emitted as adds.
            interfaceMap.put(uuid.toString(), data);
            addExidList(ownerType, exidList, data, uuid.toString());
        }
        LOG.warn("parse data.datas:{}, noNeInfo:{},notScanRole:{},neInfoMap:{},interfaceSize:{}",
                resultDatas.size(), noNeInfo, notScanRole, neInfoMap.size(), interfaceMap.size());

        // 匹配异能关系的addExid长ID
        Map<String, Map<String, Object>> resultMap = addSetLongId(interfaceMap, exidList, ownerType);

        return Lists.newArrayList(resultMap.values());
    }

    private boolean isFilterPort(Object ifName, Object deviceRole) {
        // True only when all three hold: the device role is the OLT constant, the interface name
        // passes checkData, and the name contains one of the filtered substrings.
        return isOltDevice(deviceRole) && PluginAssistUtil.checkData(ifName) && isFilterShowName(ifName);
    }

    private boolean isFilterShowName(Object ifName) {
        // Plain substring checks, case-sensitive, against the GPON, EPON and Ethernet-prefix
        // constants; any single match is enough.
        return String.valueOf(ifName).contains(AnlyConstant.GPON_PORT)
                || String.valueOf(ifName).contains(AnlyConstant.EPON_PORT)
                || String.valueOf(ifName).contains(AnlyConstant.ETH_PREFIX);
    }

    private boolean isOltDevice(Object deviceRole) {
        // The role must be present per checkData and its text must equal DEVICE_ROLE_OLT exactly.
        return PluginAssistUtil.checkData(deviceRole) && AnlyConstant.DEVICE_ROLE_OLT.equals(deviceRole.toString());
    }

    private List<Map<String, Object>> builderRssAddData(List<Map<String, Object>> datas) {
        Set<String> devUuids = new HashSet<>(datas.size());
        List<Map<String, Object>> resultDatas = new ArrayList<>(datas.size());

        // 过滤出资源名称是RSS对象LTP的数据
        filterRssData(datas, devUuids, resultDatas);

        // An empty filtered list returns before either the NE query or the RSS query runs.
        if (CollectionUtils.isEmpty(resultDatas)) {
            return Collections.emptyList();
        }

        // 根据neId查询Ne维护表
        Map<String, Map<String, Object>> neInfoMap = getNeData(devUuids);

        // 根据neID查询RSS model表
        Map<String, Map<String, Object>> neIpMap = new HashMap<>(devUuids.size());
        // RSS NE data is fetched only when the NE table did not return one record per device; for
        // example, three device ids with two NE records triggers the RSS query for all three ids.
        if (neInfoMap.size() != devUuids.size()) {
            neIpMap.putAll(RssQueryUtil.queryRssNeData(devUuids));
        }

        int notScanRole = 0;
        int noNeInfo = 0;
        List<Map<String, String>> exidList = new ArrayList<>(datas.size());
        Map<String, Map<String, Object>> interfaceMap = new HashMap<>();
        String ownerType = getResType().getOwner() + "." + getResType().getResType();
        for (Map<String, Object> data : resultDatas) {
            // 组装Rss影响的接口数据
            Object devUUID = data.get(RssFixedLtpFiledEnum.REF_PARENT_NE.getKey());
            // Lookup precedence is NE table first and RSS NE data second; a row missing from both
            // is counted and skipped.
            Map<String, Object> neInfo = neInfoMap.get(devUUID.toString());

            Map<String, Object> rssNeIp = neIpMap.get(devUUID.toString());
            // Whichever branch runs, neIpPortName is afterwards rebuilt from the row's own devIP
            // and ponPortName fields; only the RSS branch writes devIP here, and the NE branch
            // relies on the row's existing devIP or whatever addSetNeData sets.
            if (neInfo != null) {
                // 拼接neInfo相关属性
                addSetNeData(ownerType, data, neInfo);

                // neNativeId取NE维护表的dsrcResID
                data.put(ownerType + "." + "neNativeId", neInfo.get("dsrcResID"));
            } else if (rssNeIp != null) {
                // 更新RSS模型中自带的ip地址字段
                data.put(ownerType + "." + "devIP", rssNeIp.get("ipAddress"));
            } else {
                // 也没有ip字段和neInfo不存在则不关注
                noNeInfo++;
                continue;
            }

            // 重新拼接neIpPort
            data.put(ownerType + "." + "neIpPortName", data.get(ownerType + "." + "devIP")
                + "/" + data.get(ownerType + "." + "ponPortName"));

            // 维护表需要记录的是接口纳管表
            Object uuid = data.get(RssFixedLtpFiledEnum.RES_ID.getKey());
            // As in the scan path, rows are keyed by RES_ID, so a duplicate id keeps only the last
            // row in interfaceMap.
            interfaceMap.put(uuid.toString(), data);
            addExidList(ownerType, exidList, data, uuid.toString());
        }
        LOG.warn("parse data.datas:{}, noNeInfo:{},notScanRole:{},neInfoMap:{},interfaceSize:{}",
                resultDatas.size(), noNeInfo, notScanRole, neInfoMap.size(), interfaceMap.size());

        // 匹配异能关系的addExid长ID
        Map<String, Map<String, Object>> resultMap = addSetLongId(interfaceMap, exidList, ownerType);

        return Lists.newArrayList(resultMap.values());
    }

    private void filterData(List<Map<String, Object>> datas, String ownerType, Set<String> devUuids,
                            List<Map<String, Object>> resultDatas) {
        int errorCount = 0;
        int notIfCount = 0;
        // Rows are read through the qualified showName key, and a row is dropped when that value
        // fails checkNullData or contains the Eth-Trunk constant.
        for (Map<String, Object> data : datas) {
            // 该接口是按照显示名称过滤，不带Eth-Trunk才是接口资源，
            Object showName = data.get(ownerType + "." + "showName");
            // 可能为空，直接跳过
            if (PluginAssistUtil.checkNullData(showName) || String.valueOf(showName).contains(AnlyConstant.ETH_TRUNK)) {
                notIfCount++;
                continue;
            }

            Object devUUID = data.get(ScanIfFiledEnum.ME_ID.getKey());
            // Only devices of kept rows are collected, so the later NE query covers just the
            // devices that still matter.
            devUuids.add(devUUID.toString());
            resultDatas.add(data);
        }

        LOG.warn("parse data start.datas:{}, errorCount:{},notIfCount:{},devUuids:{},resultData:{}",
                datas.size(), errorCount, notIfCount, devUuids.size(), resultDatas.size());
    }

    /**
     * 数据过滤
     *
     * @param datas 原始数据
     * @param devUuids 设备UUID集合
     * @param resultDatas 有用数据
     */
    private void filterRssData(List<Map<String, Object>> datas, Set<String> devUuids,
                               List<Map<String, Object>> resultDatas) {
        int errorCount = 0;
        int notPortCount = 0;
        for (Map<String, Object> data : datas) {
            // 只保留PortType为1025、1902、1903的端口，其中PortType为1902且LtpRole为NNI的排除
            Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
            // Keeps a row only when its port type text equals ETH_TYPE, PON_TYPE or PON_NNI_TYPE;
            // a missing type is counted as notPortCount and dropped.
            if (PluginAssistUtil.checkNullData(portType)
                    || (!AnlyConstant.ETH_TYPE.equals(portType.toString())
                    && !AnlyConstant.PON_TYPE.equals(portType.toString())
                    && !AnlyConstant.PON_NNI_TYPE.equals(portType.toString()))) {
                notPortCount++;
                continue;
            }
            Object ltpRole = data.get(RssFixedLtpFiledEnum.LTP_ROLE.getKey());
            // LTP_ROLE is read only for type 1902, thanks to the short-circuit; a 1902 row without
            // a role is kept.
            if (AnlyConstant.PON_TYPE.equals(portType.toString())
                    && AnlyConstant.LTP_ROLE_NNI.equals(String.valueOf(ltpRole))) {
                notPortCount++;
                continue;
            }

            // 当前数据有用表示需要使用
            Object devUUID = data.get(RssFixedLtpFiledEnum.REF_PARENT_NE.getKey());
            // The parent NE reference becomes the device id later used for the NE table and RSS NE
            // lookups.
            devUuids.add(devUUID.toString());
            resultDatas.add(data);
        }

        LOG.warn("parse data start.datas:{}, errorCount:{},notPortCount:{},devUuids:{},resultData:{}",
                datas.size(), errorCount, notPortCount, devUuids.size(), resultDatas.size());
    }

}
