/*
 * Turns resource-change events from several source types into ONU records for the ANLY inventory
 * model. When access NEs or PON UNI ports are added or updated, AnlyNeUtils derives ONU update
 * lists. When RSS ONU data is added, builderAddData filters the records, fills missing device and
 * port details through RSS queries, and builds external ids that IDGenProxy turns into long ids;
 * history and monitor status are then merged in. Deletes map parent NEs or ports to ONU records by
 * querying devUUID or portUUID, and relation events always return an empty result. The working
 * maps in builderAddData are passed by reference to the helper methods, which change them in
 * place.
 */
package com.huawei.videoexpanalyseservice.invplugin.handle;

import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.IDGenProxy;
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
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginOnuUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.RssQueryUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyAccNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyOnuFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyPonUniFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.CollectorResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssOnuFiledEnum;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.IOException;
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
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each resource handler returns AnlyCommUtils.getEmptyResult() when the input list is null or
 * empty, or when the source type matches none of its branches.
 */
public class OnuPlugin implements IResChgHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(OnuPlugin.class);

    /**
     * The resource type this handler serves. Its string form is also the prefix of the full
     * property names res_ins_id, uuid and ontID written in getAddOnuLongId.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
            AnlyResType.ONU.getResTypeName());

    public OnuPlugin() {
        LOGGER.warn("init fastresolve OnuPlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    /**
     * srcResType:源业务资源类型 datas:资源列表
     */
    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // Returning early here is what makes the datas.get(0) reads in the log calls below safe.
        if (CollectionUtils.isEmpty(datas)) {
            return AnlyCommUtils.getEmptyResult();
        }
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            LOGGER.warn("enter ONU handleResAdd.srcResType={}, list size={},list data={}", srcResType, datas.size(),
                    datas.get(0));
            // On the add path, ONU updates derived from access NEs pass through removePrefix for
            // this handler's type before they are returned as update data, not add data.
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processOnuByAccessNe(datas, INV_RESTYPE);
            List<Map<String, Object>> output = Lists.newArrayList();
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit ONU method handleResAdd. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        if (Objects.equals(srcResType, AnlyResType.PONUNI.getResType())) {
            LOGGER.warn("enter ONU handleResAdd.srcResType={},list size={},list data={}", srcResType, datas.size(),
                    datas.get(0));
            // PON UNI adds follow the same shape as the access NE branch, using processOnuByPonUNI
            // to derive the ONU updates.
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processOnuByPonUNI(datas, INV_RESTYPE);
            List<Map<String, Object>> output = Lists.newArrayList();
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit ONU method handleResAdd. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        // 监控采集 get onudata
        if (Objects.equals(srcResType, RssResType.ONU.getResType())) {
            // Only RSS ONU data produces add data. The first incoming record is logged after it
            // passes through encryptedFiled.
            LOGGER.warn("enter ONU handleResAdd.AddDatas size={},srcResType={},AddDatas={}", datas.size(), srcResType,
                    JsonUtil.toJson(AnlyCommUtils.encryptedFiled(datas.get(0))));
            ResChgResult resChgResult = new ResChgResult();
            // builderAddData does all the filtering, enrichment and long id work. Its result is
            // keyed internally by long id, so an ONU that gets no long id is left out of the add
            // list.
            resChgResult.setAddDatas(builderAddData(datas));
            LOGGER.warn("exit ONU handleResAdd.AddDatas size={},AddDatas={}", resChgResult.getAddDatas().size(),
                    getLogOnuData(resChgResult.getAddDatas()));
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (CollectionUtils.isEmpty(datas)) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOGGER.warn("enter ONU method handleResDelete.srcResType={}! size={}! list data={}!", srcResType, datas.size(),
                AnlyCommUtils.encryptedFiled(datas.get(0)));
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            // Gathers the commonuuid of each deleted access NE from its prefixed key. Because this
            // is a set, NEs sharing a commonuuid collapse into one lookup value.
            Set<String> neCommonUuids = new HashSet<>(0);
            for (Map<String, Object> data : datas) {
                neCommonUuids.add(AnlyStringUtils
                        .valueOf(data.get(AnlyStringUtils.joinString(AnlyResType.ACCESS_NE.getResType().toString(),
                                "commonuuid"))));
            }
            // Finds the ONU records whose devUUID equals one of the deleted NE commonuuids,
            // reading only the commonuuid, devUUID and uuid columns; 300 is passed as the final
            // argument. The matches become delete data under full property names.
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), neCommonUuids,
                    "devUUID",
                    Arrays.asList("commonuuid", "devUUID", "uuid"),
                    300);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit ONU method handleResDelete. DelDatas size={}! DelDatas={}");
            return resChgResult;
        }
        if (Objects.equals(srcResType, AnlyResType.PONUNI.getResType())) {
            // Same lookup as the access NE branch, but it matches on portUUID, so deleting a PON
            // UNI port deletes the ONUs whose portUUID refers to it.
            Set<String> portCommonUuids = new HashSet<>(0);
            for (Map<String, Object> data : datas) {
                portCommonUuids.add(AnlyStringUtils.valueOf(data.get(
                        AnlyStringUtils.joinString(AnlyResType.PONUNI.getResType().toString(), "commonuuid"))));
            }
            // 查詢關聯的onu的值，獲取到devuuid，之後走增量刪除，
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(), portCommonUuids,
                    "portUUID",
                    Arrays.asList("commonuuid", "devUUID", "uuid", "portUUID"),
                    300);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit ONU method handleResDelete. DelDatas size={}! DelDatas={}");
            return resChgResult;
        }
        if (Objects.equals(srcResType, RssResType.ONU.getResType())) {
            // RSS ONU deletes are keyed by the full commonuuid name. Because map keys are unique,
            // at most one record per commonuuid value reaches the delete list.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setDelDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getDelDatas(), "exit ONU method handleResDelete. DelDatas size={}! DelDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        if (CollectionUtils.isEmpty(datas)) {
            return AnlyCommUtils.getEmptyResult();
        }
        // This one result object is filled by whichever branch matches. A source type that matches
        // no branch gets a fresh empty result instead.
        ResChgResult resChgResult = new ResChgResult();
        if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
            LOGGER.warn("enter ONU handleResUpdate.srcResType={},list size={},list data={}", srcResType, datas.size(),
                    datas.get(0));
            // On the update path the derived list is returned as produced, with no removePrefix
            // call as in handleResAdd.
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processOnuByAccessNe(datas, INV_RESTYPE);
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                    "exit ONU method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        if (Objects.equals(srcResType, AnlyResType.PONUNI.getResType())) {
            LOGGER.warn("enter ONU handleResUpdate.srcResType={},list size={},list data={}", srcResType, datas.size(),
                    datas.get(0));
            List<Map<String, Object>> updateDatas = AnlyNeUtils.processOnuByPonUNI(datas, INV_RESTYPE);
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(),
                    "exit ONU method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        // 监控采集 update onudata
        if (Objects.equals(srcResType, RssResType.ONU.getResType())) {
            LOGGER.warn("enter ONU handleResUpdate.list size={},list data={}", datas.size(),
                    JsonUtil.toJson(AnlyCommUtils.encryptedFiled(datas.get(0))));
            // RSS ONU updates are first reduced to one record per commonuuid value. They then pass
            // through addRemoveAttribute and processUpdateByFilter, using the change filter list
            // from AnlyConstant.
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            List<Map<String, Object>> resultDatas = Lists.newArrayList(commonUuid2KeyValues.values());
            PluginOnuUtil.addRemoveAttribute(resultDatas);
            List<Map<String, Object>> updateDatas = AnlyCommUtils.processUpdateByFilter(resultDatas, INV_RESTYPE,
                    AnlyConstant.getChangeFilterList());
            resChgResult.setUpdateDatas(updateDatas);
            LOGGER.warn("exit ONU handleResUpdate. UpdateDatas size={},updateDatas={}",
                    resChgResult.getUpdateDatas().size(), getLogOnuData(resChgResult.getUpdateDatas()));
            return resChgResult;
        }
        // Collector types R90046 and R8017 only get the commonuuid deduplication, without the
        // attribute or filter processing applied to RSS data.
        if (Objects.equals(srcResType, CollectorResType.R90046.getResType())
                || Objects.equals(srcResType, CollectorResType.R8017.getResType())) {
            LOGGER.warn("ONU handleResUpdate.srcResType={},list size={}", srcResType, datas.get(0));
            Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils.uniqueIndexAndFilterNull(datas,
                    PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
            resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
            addLog(resChgResult.getUpdateDatas(),
                    "exit ONU method handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationAdd(InvRelationType relationType, List<InvRelationModel> relationList) {
        // ONU handling ignores relation additions, deletions and updates; all three return an
        // empty result.
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationDelete(InvRelationType relationType, List<InvRelationModel> relationList) {
        return AnlyCommUtils.getEmptyResult();
    }

    @Override
    public ResChgResult handleRelationUpdate(InvRelationType relationType, List<InvRelationModel> datas) {
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * 获取新增的的ont
     *
     * @param datas 要新增的数据
     * @return 要新增的资源
     */
    @SuppressWarnings("squid:S134")
    private List<Map<String, Object>> builderAddData(List<Map<String, Object>> datas) {
        // exidList holds one exid/uuid pair for each ONU whose device is resolved, and onuMap keys
        // ONUs by RES_ID. Only an ONU present in both can later be matched to a long id.
        List<Map<String, String>> exidList = new ArrayList<>(datas.size());
        Map<String, Map<String, Object>> onuMap = new HashMap<>();
        List<Map<String, Object>> needNeQueryData = new ArrayList<>(datas.size());
        List<Map<String, Object>> needPortQueryData = new ArrayList<>(datas.size());
        Set<String> devUuids = new HashSet<>();
        Set<String> portUuids = new HashSet<>();
        // Maps each parent LTP uuid to its NE IP. Both the first loop and addNeedNeData fill it,
        // and getPortLongId needs those IPs to build port exids.
        Map<String, String> portUuidDevIpMap = new HashMap<>();
        int filterCount = 0;
        int filterCountByAlias = 0;
        // The alias filter list is fetched once and reused for every record in the loop.
        List<String> filterOnuList = PluginOnuUtil.getFilterOnuAlias();
        // epon onu不插入
        for (Map<String, Object> data : datas) {
            Object ponType = data.get(RssOnuFiledEnum.PON_TYPE.getKey());
            // EPON ONUs are counted and skipped before any other step, so they never reach onuMap
            // or the result.
            if (PluginAssistUtil.checkData(ponType) && AnlyConstant.EPON_PORT.equals(ponType)) {
                filterCount++;
                continue;
            }
            // Records matched by filterOnuFromAlias are skipped as well, with a separate counter
            // for the log.
            if (PluginOnuUtil.filterOnuFromAlias(filterOnuList, data)) {
                filterCountByAlias++;
                continue;
            }
            Object devId = data.get(AnlyAccNeFiledEnum.RES_INS_ID.getKey());
            // 没有设备id时需查询设备信息
            if (PluginAssistUtil.checkNullData(devId)) {
                needNeQueryData.add(data);
                devUuids.add(String.valueOf(data.get(RssOnuFiledEnum.REF_PARENT_NE.getKey())));
            } else {
                // When the device id is present, the record's own IP and name are used, so naming,
                // exid and onuMap entry are built at once, and the port-to-IP link is recorded for
                // the port step.
                String neIp = String.valueOf(data.get(AnlyAccNeFiledEnum.IP_ADDRESS.getKey()));
                String devName = String.valueOf(data.get(AnlyAccNeFiledEnum.SHOW_NAME.getKey()));
                addOnuData(data, neIp, devName, String.valueOf(devId));
                addOnuExid(exidList, data);
                onuMap.put(String.valueOf(data.get(RssOnuFiledEnum.RES_ID.getKey())), data);
                portUuidDevIpMap.put(String.valueOf(data.get(RssOnuFiledEnum.REF_PARENT_LTP.getKey())), neIp);
            }
            // The port check does not depend on the device branch, so one record can need both
            // queries. Its port is only resolved if its device IP ends up in portUuidDevIpMap.
            Object portId = data.get(AnlyPonUniFiledEnum.UUID.getKey());
            if (PluginAssistUtil.checkNullData(portId)) {
                needPortQueryData.add(data);
                portUuids.add(String.valueOf(data.get(RssOnuFiledEnum.REF_PARENT_LTP.getKey())));
            }
        }
        LOGGER.warn("parse data.onuDatas:{},onuMap:{},needNeQry:{},devUuids:{},needPortQry:{} ", datas.size(),
                onuMap.size(), needNeQueryData.size(), devUuids.size(), needPortQueryData.size());
        LOGGER.warn("parse data.filterSize:{},filterAliasList:{},filterAliasCount:{}", filterCount,
                CollectionUtil.isEmpty(filterOnuList) ? "[]" : JsonUtil.toJson(filterOnuList), filterCountByAlias);
        // 处理设备数据
        addNeedNeData(exidList, onuMap, needNeQueryData, devUuids, portUuidDevIpMap);
        // 处理端口数据
        addNeedPortData(onuMap, needPortQueryData, portUuids, portUuidDevIpMap);
        // getAddOnuLongId fills this set with the long ids of ONUs that lack ranging data.
        // handleUpdateDataByHisData then uses it on the long-id-keyed result.
        Set<String> needQueryOnuList = new HashSet<>(exidList.size());
        // 根据结果构造longid
        Map<String, Map<String, Object>> resultData = getAddOnuLongId(onuMap, exidList, needQueryOnuList);
        PluginOnuUtil.handleUpdateDataByHisData(needQueryOnuList, resultData, INV_RESTYPE);
        // 补齐监控状态信息
        return PluginOnuUtil.handleMonitoreStatus(resultData, INV_RESTYPE);
    }

    private void addNeedNeData(List<Map<String, String>> exidList, Map<String, Map<String, Object>> onuMap,
            List<Map<String, Object>> needQueryData, Set<String> devUuids, Map<String, String> portUuidDevIpMap) {
        // If every record already had a device id, the set is empty and no NE query is made.
        if (CollectionUtils.isEmpty(devUuids)) {
            return;
        }
        // 查询设备信息
        Map<String, Map<String, Object>> neDatas = getNeData(devUuids);
        LOGGER.warn("query ne info end.devUuids size:{},neDatas size:{}", devUuids.size(), neDatas.size());
        if (MapUtils.isEmpty(neDatas)) {
            return;
        }
        for (Map<String, Object> data : needQueryData) {
            String devUuid = String.valueOf(data.get(RssOnuFiledEnum.REF_PARENT_NE.getKey()));
            Map<String, Object> neInfo = neDatas.get(devUuid);
            // If the NE is missing from the query result or got no long id, the record is skipped.
            // Without an exid it can never receive an ONU long id.
            if (neInfo == null) {
                continue;
            }
            String neIp = String.valueOf(neInfo.get(RssFixedNeFiledEnum.IP_ADDRESS.getName()));
            data.put(AnlyOnuFiledEnum.DEV_IP.getKey(), neIp);
            String devName = String.valueOf(neInfo.get(RssFixedNeFiledEnum.NAME.getName()));
            // 设备id为LongId
            String devId = String.valueOf(neInfo.get(AnlyConstant.LONGID));
            // 添加exid,设备名称
            addOnuData(data, neIp, devName, devId);
            addOnuExid(exidList, data);
            onuMap.put(String.valueOf(data.get(RssOnuFiledEnum.RES_ID.getKey())), data);
            portUuidDevIpMap.put(String.valueOf(data.get(RssOnuFiledEnum.REF_PARENT_LTP.getKey())), neIp);
        }
        LOGGER.error("need ne info.needQueryData size:{},onuMap size:{}", needQueryData.size(), onuMap.size());
    }

    private void addOnuData(Map<String, Object> data, String neIp, String devName, String devId) {
        // FORMAT_SOURCE is the text after the slash in the names. For devName "devA", neIp "ipA"
        // and FORMAT_SOURCE "0/1/2/5", SHOW_NAME and NATIVE_NAME become "devA/0/1/2/5" and
        // IP_ONT_NAME becomes "ipA/0/1/2/5". A missing value shows as "null".
        String portAndOnuId = String.valueOf(data.get(AnlyOnuFiledEnum.FORMAT_SOURCE.getKey()));
        data.put(AnlyOnuFiledEnum.SHOW_NAME.getKey(), devName + "/" + portAndOnuId);
        data.put(AnlyOnuFiledEnum.NATIVE_NAME.getKey(), devName + "/" + portAndOnuId);
        data.put(AnlyOnuFiledEnum.IP_ONT_NAME.getKey(), neIp + "/" + portAndOnuId);
        // This must run before addOnuExid, which reads FORMAT_SOURCE0X to build the exid.
        data.put(AnlyOnuFiledEnum.FORMAT_SOURCE0X.getKey(), getFormatSource(devId, portAndOnuId));
    }

    private void addNeedPortData(Map<String, Map<String, Object>> onuMap, List<Map<String, Object>> needQueryData,
            Set<String> portUuids, Map<String, String> portUuidDevIpMap) {
        // No records lacked a port uuid, so no LTP query is made.
        if (CollectionUtils.isEmpty(portUuids)) {
            return;
        }
        // 查询端口信息
        Map<String, Map<String, Object>> portDatas = getPortData(portUuids, portUuidDevIpMap);
        LOGGER.warn("query ne info end.devUuids size:{},neDatas size:{}", portUuids.size(), portDatas.size());
        if (MapUtils.isEmpty(portDatas)) {
            return;
        }
        for (Map<String, Object> data : needQueryData) {
            String portUuid = String.valueOf(data.get(RssOnuFiledEnum.REF_PARENT_LTP.getKey()));
            Map<String, Object> portInfo = portDatas.get(portUuid);
            if (portInfo == null) {
                continue;
            }
            // 设置重载相关&端口相关
            data.put(AnlyOnuFiledEnum.PARENT_PORT_NAME.getKey(), portInfo.get("ponPortName"));
            data.put(AnlyOnuFiledEnum.PARENT_PORT_ID.getKey(),
                    portInfo.get(AnlyConstant.LONGID));
            data.put(AnlyOnuFiledEnum.IF_INDEX.getKey(),
                    portInfo.get(RssFixedLtpFiledEnum.PORT_INDEX.getName()));
            data.put(AnlyOnuFiledEnum.MC_PORT_SHOWNAME.getKey(),
                    portInfo.get(RssFixedLtpFiledEnum.NAME.getName()));
            // The record is stored in onuMap again by RES_ID. If the device step never built its
            // exid, this entry is never matched in getAddOnuLongId and is dropped from the result.
            onuMap.put(String.valueOf(data.get(RssOnuFiledEnum.RES_ID.getKey())), data);
        }
        LOGGER.error("need ne info.needQueryData size:{},onuMap size:{}", needQueryData.size(), onuMap.size());
    }

    private Map<String, Map<String, Object>> getNeData(Set<String> devUuids) {
        // The RSS NE rows come back keyed by uuid; the lookup in addNeedNeData uses REF_PARENT_NE
        // values as those keys.
        Map<String, Map<String, Object>> neDatas = RssQueryUtil.queryRssNeData(devUuids);
        if (MapUtils.isEmpty(neDatas)) {
            LOGGER.error("query ne data fail.neData size:{}", neDatas.size());
            return Collections.emptyMap();
        }
        // The result keeps only NEs that got a long id. Each kept row is changed in place to carry
        // LONGID, which addNeedNeData later reads as the device id.
        List<Map<String, String>> uuidLongIdList = getNeLongId(neDatas);
        if (CollectionUtils.isEmpty(uuidLongIdList)) {
            LOGGER.error("query ne uuid longid data fail.neData size:{}", neDatas.size());
            return Collections.emptyMap();
        }
        Map<String, Map<String, Object>> resultData = new HashMap<>(neDatas.size());
        for (Map<String, String> uuidLongId : uuidLongIdList) {
            String uuid = uuidLongId.get("uuid");
            String longId = uuidLongId.get(AnlyConstant.LONGID);
            Map<String, Object> data = neDatas.get(uuid);
            if (data != null) {
                data.put(AnlyConstant.LONGID, longId);
                resultData.put(uuid, data);
            }
        }
        return resultData;
    }

    private Map<String, Map<String, Object>> getPortData(Set<String> portUuids, Map<String, String> portUuidDevIpMap) {
        // Same pattern as getNeData, for LTP rows keyed by port uuid, except that the exids are
        // built from device IP plus port name.
        Map<String, Map<String, Object>> portDatas = RssQueryUtil.queryRssLtpData(portUuids);
        if (MapUtils.isEmpty(portDatas)) {
            LOGGER.error("query port data fail.neData size:{}", portDatas.size());
            return Collections.emptyMap();
        }
        // A port row is kept only if it got a long id. LONGID is written onto it and becomes
        // PARENT_PORT_ID in addNeedPortData.
        List<Map<String, String>> uuidLongIdList = getPortLongId(portDatas, portUuidDevIpMap);
        if (CollectionUtils.isEmpty(uuidLongIdList)) {
            LOGGER.error("query ne uuid longid data fail.neData size:{}", portDatas.size());
            return Collections.emptyMap();
        }
        LOGGER.warn("query port data fail.neData size:{}", portDatas.size());
        Map<String, Map<String, Object>> resultData = new HashMap<>(portDatas.size());
        for (Map<String, String> uuidLongId : uuidLongIdList) {
            String uuid = uuidLongId.get("uuid");
            String longId = uuidLongId.get(AnlyConstant.LONGID);
            Map<String, Object> data = portDatas.get(uuid);
            if (data != null) {
                data.put(AnlyConstant.LONGID, longId);
                resultData.put(uuid, data);
            }
        }
        return resultData;
    }

    private void addOnuExid(List<Map<String, String>> exidList, Map<String, Object> data) {
        // The exid is the base64 form of FORMAT_SOURCE0X, paired with the ONU's RES_ID. That uuid
        // is how the long ids returned are matched back to onuMap entries.
        String exId = String.valueOf(data.get(AnlyOnuFiledEnum.FORMAT_SOURCE0X.getKey()));
        String uuid = String.valueOf(data.get(RssOnuFiledEnum.RES_ID.getKey()));
        Map<String, String> exidMap = new HashMap<>();
        exidMap.put(AnlyConstant.EXID, IDGenProxy.getBase64ExidString(exId));
        exidMap.put("uuid", uuid);
        exidList.add(exidMap);
    }

    private List<Map<String, String>> getNeLongId(Map<String, Map<String, Object>> neDataMap) {
        // Each NE's exid is built from its IP through buildExid, and all NEs are sent in one
        // createLongidsByExids call.
        List<Map<String, String>> neExidList = new ArrayList<>(neDataMap.size());
        for (Map.Entry<String, Map<String, Object>> entry : neDataMap.entrySet()) {
            Map<String, Object> neData = entry.getValue();
            String exidStr = AnlyCommUtils.buildExid(
                    String.valueOf(neData.get(RssFixedNeFiledEnum.IP_ADDRESS.getName())));
            String exidBase64 = IDGenProxy.getBase64ExidString(exidStr);
            Map<String, String> exidMap = new HashMap<>();
            exidMap.put(AnlyConstant.EXID, exidBase64);
            exidMap.put("uuid",
                    String.valueOf(neData.get(RssFixedNeFiledEnum.RES_ID.getName())));
            neExidList.add(exidMap);
        }
        // If the call fails, the empty list makes getNeData return an empty map, so no
        // NE-dependent ONU gets a long id.
        try {
            return IDGenProxy.createLongidsByExids(neExidList);
        } catch (ServiceException | IOException e) {
            LOGGER.error("create longid failed.neDatas:{}", neDataMap.size());
            return Collections.emptyList();
        }
    }

    private List<Map<String, String>> getPortLongId(Map<String, Map<String, Object>> portDataMap,
            Map<String, String> portUuidDevIpMap) {
        // A port gets an exid only if its uuid has a device IP and its PORT_TYPE is PON_TYPE or
        // PON_NNI_TYPE. All other ports are skipped and drop out of getPortData's result.
        List<Map<String, String>> portExidList = new ArrayList<>(portDataMap.size());
        for (Map.Entry<String, Map<String, Object>> entry : portDataMap.entrySet()) {
            String devIp = portUuidDevIpMap.get(entry.getKey());
            if (StringUtils.isEmpty(devIp)) {
                continue;
            }
            Map<String, Object> portData = entry.getValue();
            String portType = String.valueOf(portData.get(RssFixedLtpFiledEnum.PORT_TYPE.getName()));
            String portName = null;
            if (AnlyConstant.PON_TYPE.equals(portType) || AnlyConstant.PON_NNI_TYPE.equals(portType)) {
                // For frame 0, slot 1 and port 3, portName is GPON_PREFIX followed by "0/1/3". The
                // exid combines the device IP with that name, and the name is written back onto
                // the row as ponPortName.
                portName = AnlyConstant.GPON_PREFIX + portData.get(RssFixedLtpFiledEnum.FRAME_ID.getName())
                        + "/" + portData.get(RssFixedLtpFiledEnum.SLOT_ID.getName())
                        + "/" + portData.get(RssFixedLtpFiledEnum.PORT_ID.getName());
            }
            if (StringUtils.isEmpty(portName)) {
                continue;
            }
            Map<String, String> exidMap = new HashMap<>();
            exidMap.put(AnlyConstant.EXID,
                    IDGenProxy.getBase64ExidString(AnlyCommUtils.buildExid(devIp, portName)));
            exidMap.put("uuid",
                    String.valueOf(portData.get(RssFixedLtpFiledEnum.RES_ID.getName())));
            portExidList.add(exidMap);
            portData.put("ponPortName", portName);
        }
        try {
            return IDGenProxy.createLongidsByExids(portExidList);
        } catch (ServiceException | IOException e) {
            LOGGER.error("create longid failed.neDatas:{}, error", portDataMap.size(), e);
            return Collections.emptyList();
        }
    }

    private Map<String, Map<String, Object>> getAddOnuLongId(Map<String, Map<String, Object>> onuMap,
            List<Map<String, String>> exids, Set<String> needQueryOnuList) {
        // With no exids, no ONU can get a long id, so the add list is empty.
        if (CollectionUtils.isEmpty(exids)) {
            return Collections.emptyMap();
        }
        List<Map<String, String>> uuidLongIdList = null;
        try {
            // If the call fails, uuidLongIdList stays null. The isEmpty check below treats that
            // the same as an empty reply and returns an empty map.
            uuidLongIdList = IDGenProxy.createLongidsByExids(exids);
        } catch (ServiceException | IOException e) {
            LOGGER.error("[neOnu]create longid failed. error", e);
        }
        Map<String, Map<String, Object>> dataMap = new HashMap<>(exids.size());
        if (CollectionUtils.isEmpty(uuidLongIdList)) {
            LOGGER.warn("[neOnu]uuidLongIdList data is empty.exids:{}", exids.size());
            return dataMap;
        }
        for (Map<String, String> uuidLongId : uuidLongIdList) {
            String uuid = uuidLongId.get("uuid");
            String longId = uuidLongId.get(AnlyConstant.LONGID);
            // Each long id is matched back to its record through the RES_ID stored as uuid in the
            // exid. A reply uuid with no onuMap entry is ignored.
            Map<String, Object> data = onuMap.get(uuid);
            if (data != null) {
                // The same long id is written into the res_ins_id, uuid and ontID full-name
                // fields, and it also keys dataMap. Two records that got the same long id would
                // leave only the later one in the result.
                data.put(INV_RESTYPE.toString() + "." + "res_ins_id", longId);
                data.put(INV_RESTYPE.toString() + "." + "uuid", longId);
                data.put(INV_RESTYPE.toString() + "." + "ontID", longId);
                dataMap.put(longId, data);
                Object onuRanging = data.get(AnlyOnuFiledEnum.RANGING.getKey());
                // ONUs with no RANGING value are queued so that handleUpdateDataByHisData can fill
                // them from historical data.
                if (PluginAssistUtil.checkNullData(onuRanging)) {
                    needQueryOnuList.add(longId);
                }
            }
        }
        LOGGER.warn("[neOnu]parse data end.exids:{},longSize:{},result:{},needQryOnuSize:{}", exids.size(),
                uuidLongIdList.size(), dataMap.size(), needQueryOnuList.size());
        return dataMap;
    }

    private String getLogOnuData(List<Map<String, Object>> addDatas) {
        // Only the first record is serialised, after encryptedFiled, which keeps log lines short
        // for large batches.
        return CollectionUtil.isEmpty(addDatas) ? "[]" : JsonUtil.toJson(AnlyCommUtils.encryptedFiled(addDatas.get(0)));
    }

    private void addLog(List<Map<String, Object>> listData, String message) {
        // Logs the list size and the first record, passed through encryptedFiled. The message must
        // hold two placeholders.
        LOGGER.warn(message, listData.size(),
                CollectionUtil.isEmpty(listData) ? "[]" : AnlyCommUtils.encryptedFiled(listData.get(0)));
    }

    // portAndOntName 由 "/" 分隔为框/槽/端口/ONU 四段
    private String getFormatSource(Object devId, String portAndOntName) {
        StringBuilder sb = new StringBuilder();
        // The ONU exid text takes the device id and the split segments at the AnlyConstant
        // indexes, giving "EM=0,NE=<devId>,FR=<a>,S=<b>,CP=-1,PP=||<c>|,ONU=<d>". If the split
        // gives too few segments for those indexes, an ArrayIndexOutOfBoundsException is thrown.
        String[] portAndOnuStr = portAndOntName.split("/");
        sb.append("EM=0,NE=").append(devId)
                .append(",FR=").append(portAndOnuStr[AnlyConstant.PORT_INDEX_ZERO])
                .append(",S=").append(portAndOnuStr[AnlyConstant.PORT_INDEX_ONE])
                .append(",CP=-1,PP=||").append(portAndOnuStr[AnlyConstant.PORT_INDEX_TWO]).append("|")
                .append(",ONU=").append(portAndOnuStr[AnlyConstant.ONU_INDEX_THREE]);
        return sb.toString();
    }
}
