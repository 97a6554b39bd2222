/*
 * Enriches interface (port) rows with fields from their owning device and gives each row a long
 * id, for use by inventory change handlers. Device records are fetched in pages through
 * AnlyQueryUtils.queryByIds. The add*Data methods copy chosen device values into a row under an
 * ownerType-dot prefix. addExidList builds an exid from the prefixed values already in the row and
 * queues it with the row's uuid. addSetLongId then sends the queue to IDGenProxy and re-keys the
 * rows by the returned long id, so callers run query, add*Data, addExidList and addSetLongId in
 * that order. The static methods check incoming rows against stored records of the same type by
 * commonuuid.
 */
package com.huawei.videoexpanalyseservice.invplugin.handle;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.IDGenProxy;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyCommUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyQueryUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyStringUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyAccNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述：查询接入设备基类.
 */
public class NePortPlugin {
    private static final Logger LOG = LoggerFactory.getLogger(NePortPlugin.class);

    /**
     * 查询NE设备.
     *
     * @param devUuids 接入设备UUID
     * @return map
     */
    protected Map<String, Map<String, Object>> getNeData(Set<String> devUuids) {
        // Only these columns are requested, and the add*Data helpers read neInfo by literal keys
        // such as "uuid", "showName" and "area1". A column dropped here leaves the matching copied
        // value null.
        List<String> fields = Arrays.asList(
            AnlyNeFiledEnum.UUID.getName(),
            AnlyNeFiledEnum.PRODUCT_NAME.getName(),
            AnlyNeFiledEnum.PRODUCT_VERSION.getName(),
            AnlyNeFiledEnum.IP_ADDRESS.getName(),
            AnlyNeFiledEnum.SHOW_NAME.getName(),
            AnlyNeFiledEnum.COMMONUUID.getName(),
            AnlyNeFiledEnum.DEVICE_ROLE.getName(),
            AnlyNeFiledEnum.DSRC_RES_ID.getName(),
            AnlyNeFiledEnum.AREA1.getName(),
            AnlyNeFiledEnum.AREA2.getName(),
            AnlyNeFiledEnum.AREA3.getName());
        // Matches devUuids against the COMMONUUID column of the NE type, in pages of PER_SIZE ids.
        // builderAddData looks the result up by the same device id string it put into devUuids.
        return AnlyQueryUtils.queryByIds(AnlyResType.NE.getResTypeName(), devUuids,
            AnlyNeFiledEnum.COMMONUUID.getName(), fields, AnlyConstant.PER_SIZE);
    }

    /**
     * 查询Accessne设备.
     *
     * @param devUuids 接入设备UUID
     * @return map
     */
    protected Map<String, Map<String, Object>> getAccessNeData(Set<String> devUuids) {
        List<String> fields = Arrays.asList(
            AnlyAccNeFiledEnum.UUID.getName(),
            AnlyAccNeFiledEnum.PRODUCT_NAME.getName(),
            AnlyAccNeFiledEnum.PRODUCT_VERSION.getName(),
            AnlyAccNeFiledEnum.IP_ADDRESS.getName(),
            AnlyAccNeFiledEnum.SHOW_NAME.getName(),
            AnlyAccNeFiledEnum.COMMONUUID.getName(),
            AnlyAccNeFiledEnum.DEVICE_ROLE.getName(),
            AnlyAccNeFiledEnum.DSRC_RES_ID.getName(),
            AnlyAccNeFiledEnum.AREA1.getName(),
            AnlyAccNeFiledEnum.AREA2.getName(),
            AnlyAccNeFiledEnum.AREA3.getName());
        // The field list comes from AnlyAccNeFiledEnum, but the id column name is taken from
        // AnlyNeFiledEnum, the same as in getNeData; only the resource type differs.
        return AnlyQueryUtils.queryByIds(AnlyResType.ACCESS_NE.getResTypeName(), devUuids,
            AnlyNeFiledEnum.COMMONUUID.getName(), fields, AnlyConstant.PER_SIZE);
    }

    /**
     * 补齐设备字段.
     *
     * @param ownerType resType
     * @param data 端口
     * @param neInfo 设备
     */
    protected void addSetAccessNeData(String ownerType, Map<String, Object> data, Map<String, Object> neInfo) {
        // Every key is the ownerType prefix plus a dot. For example, "owner.type" gives
        // "owner.type.devID". Both devName and mcDevShowName take showName.
        data.put(ownerType + "." + "devID", neInfo.get("uuid")); // 设备ID
        data.put(ownerType + "." + "devName", neInfo.get("showName")); // 设备名称
        data.put(ownerType + "." + "area1", neInfo.get("area1")); // 设备一级区域
        data.put(ownerType + "." + "area2", neInfo.get("area2")); // 设备二级区域
        data.put(ownerType + "." + "area3", neInfo.get("area3")); // 设备三级区域
        data.put(ownerType + "." + "devIP", neInfo.get("ipAddress")); // 设备IP
        data.put(ownerType + "." + "mcDevShowName", neInfo.get("showName")); // 名称
    }

    /**
     * 补齐设备字段.
     *
     * @param ownerType resType
     * @param data 端口
     * @param neInfo 设备
     */
    protected void addSetNeData(String ownerType, Map<String, Object> data, Map<String, Object> neInfo) {
        // Uses the same prefix scheme as addSetAccessNeData, but adds productType and
        // productVersion and writes no mcDevShowName. A key missing from neInfo yields null from
        // get, and that null is what gets put, replacing any earlier value under the same key.
        data.put(ownerType + "." + "devID", neInfo.get("uuid")); // 设备ID
        data.put(ownerType + "." + "devName", neInfo.get("showName")); // 设备名称
        data.put(ownerType + "." + "area1", neInfo.get("area1")); // 设备一级区域
        data.put(ownerType + "." + "area2", neInfo.get("area2")); // 设备二级区域
        data.put(ownerType + "." + "area3", neInfo.get("area3")); // 设备三级区域
        data.put(ownerType + "." + "devIP", neInfo.get("ipAddress")); // 设备IP
        data.put(ownerType + "." + "productType", neInfo.get("productName")); // 产品型号
        data.put(ownerType + "." + "productVersion", neInfo.get("productVersion")); // 产品版本
    }

    /**
     * 补齐设备字段.
     *
     * @param ownerType resType
     * @param data 端口
     * @param neInfo 设备
     */
    protected void addSetRouterNeData(String ownerType, Map<String, Object> data, Map<String, Object> neInfo) {
        // A smaller variant with only id, name, IP and product type, and no areas or version;
        // NeRouterPortPlugin.builderAddData uses it.
        data.put(ownerType + "." + "devID", neInfo.get("uuid")); // 设备ID
        data.put(ownerType + "." + "devName", neInfo.get("showName")); // 设备名称
        data.put(ownerType + "." + "devIP", neInfo.get("ipAddress")); // 设备IP
        data.put(ownerType + "." + "productType", neInfo.get("productName")); // 产品型号
    }

    /**
     * 获取exId.
     *
     * @param ownerType resType
     * @param exidList 列表
     * @param data 数据
     * @param uuid uuid
     */
    protected void addExidList(String ownerType, List<Map<String, String>> exidList,
        Map<String, Object> data, String uuid) {
        // The exid is built from values already stored in data under the ownerType prefix, so an
        // add*Data helper must run before this. An absent value becomes the text "null" through
        // String.valueOf.
        String exidStr = AnlyCommUtils.buildExid(
            String.valueOf(data.get(ownerType + "." + "devIP")),
            String.valueOf(data.get(ownerType + "." + "showName")));
        // The exid text goes through IDGenProxy, and the string it returns is what the long-id
        // request carries.
        String exidBase64 = IDGenProxy.getBase64ExidString(exidStr);
        Map<String, String> exidMap = new HashMap<>();
        exidMap.put(AnlyConstant.EXID, exidBase64);
        // This uuid is how addSetLongId finds the row again, so it must equal the key the row is
        // stored under in interfaceMap.
        exidMap.put("uuid", String.valueOf(uuid));
        exidList.add(exidMap);
    }

    /**
     * 添加长id.
     *
     * @param interfaceMap interfaceMap
     * @param exids 列表
     * @param ownerType resType
     * @return map
     */
    protected Map<String, Map<String, Object>> addSetLongId(Map<String, Map<String, Object>> interfaceMap,
        List<Map<String, String>> exids, String ownerType) {
        // With no exids, IDGenProxy is not called and an immutable empty map is returned.
        if (CollectionUtils.isEmpty(exids)) {
            return Collections.emptyMap();
        }
        List<Map<String, String>> uuidLongIdList = null;
        // A failure is only logged, without the exception. uuidLongIdList stays null and the empty
        // check below returns an empty map.
        try {
            uuidLongIdList = IDGenProxy.createLongidsByExids(exids);
        } catch (ServiceException | IOException e) {
            LOG.error("[nePort]create longid failed.");
        }
        Map<String, Map<String, Object>> dataMap = new HashMap<>(exids.size());
        if (CollectionUtils.isEmpty(uuidLongIdList)) {
            LOG.warn("[nePort]uuidLongIdList data is empty.exids:{}", exids.size());
            return dataMap;
        }

        // Each returned entry pairs a uuid with its long id. Entries whose uuid has no row in
        // interfaceMap are skipped, so the result can be smaller than exids.
        for (Map<String, String> uuidLongId : uuidLongIdList) {
            String uuid = uuidLongId.get("uuid");
            String longId = uuidLongId.get(AnlyConstant.LONGID);
            Map<String, Object> data = interfaceMap.get(uuid);
            if (data != null) {
                // Writes into the same row object held by interfaceMap. For example, {uuid:"u1",
                // longId:"L9"} sets the prefixed res_ins_id and uuid of row u1 to "L9" and yields
                // {"L9": row}.
                data.put(ownerType + "." + "res_ins_id", longId);
                data.put(ownerType + "." + "uuid", longId); // interface详情uuid与longid保持一致
                // Keyed by long id, so if two uuids returned the same long id, the later row
                // replaces the earlier one.
                dataMap.put(longId, data);
            }
        }
        LOG.warn("[nePort]parse data end.exids:{},longSize:{},result:{}", exids.size(), uuidLongIdList.size(),
            dataMap.size());
        return dataMap;
    }

    /**
     * 查询结果.
     *
     * @param datas 数据
     * @param invResType 类型
     * @return 返回数据
     */
    public static List<Map<String, Object>> getResultData(List<Map<String, Object>> datas,
        InvResType invResType) {
        // Null or empty input gives a new mutable list, and no query is made.
        if (CollectionUtils.isEmpty(datas)) {
            return new ArrayList<>();
        }

        // Each row's commonuuid is read under the key joined from invResType's string form and
        // "commonuuid". The Set removes duplicates, so each id is queried once.
        Set<String> commonUuids = new HashSet<>(0);
        for (Map<String, Object> data : datas) {
            commonUuids.add(AnlyStringUtils.valueOf(
                data.get(AnlyStringUtils.joinString(invResType.toString(), "commonuuid"))));
        }
        // Only commonuuid and uuid are fetched because the stored record is used just as an
        // existence check.
        Map<String, Map<String, Object>> queryMap = AnlyQueryUtils.queryByIds(invResType.getResType(),
            commonUuids, "commonuuid", Arrays.asList("commonuuid", "uuid"), AnlyConstant.PER_SIZE);
        List<Map<String, Object>> resultData = new ArrayList<>();
        int errorCount = 0;
        for (Map<String, Object> data : datas) {
            Object uuid = data.get(AnlyStringUtils.joinString(invResType.toString(), "commonuuid"));
            // A row with a null commonuuid counts as an error, like a row with no stored record.
            // Rows with ids A, B and null, where only A is stored, give [rowA] and errorCount 2.
            Map<String, Object> queryData = uuid == null ? null : queryMap.get(uuid.toString());
            if (queryData == null) {
                errorCount++;
                continue;
            }
            // The input row itself is kept, not the stored record.
            resultData.add(data);
        }
        LOG.warn("[nePort]handle method.resType:{},commonUuids size={},errorCount:{}, result result={}",
            invResType, commonUuids.size(), errorCount, resultData.size());

        return resultData;
    }

    /**
     * 获取删除的结果.
     *
     * @param datas 数据
     * @param invResType 类型
     * @return 返回数据
     */
    public static List<Map<String, Object>> getDelResultData(List<Map<String,
        Object>> datas, InvResType invResType) {
        // Unlike getResultData, there is no empty-input guard here, and the result is built from
        // the stored records rather than from the input rows.
        Set<String> commonUuids = new HashSet<>(0);
        for (Map<String, Object> data : datas) {
            commonUuids.add(AnlyStringUtils.valueOf(
                data.get(AnlyStringUtils.joinString(invResType.toString(), "commonuuid"))));
        }
        // Input rows whose commonuuid has no stored record simply do not appear in dataMap and are
        // not counted.
        Map<String, Map<String, Object>> dataMap = AnlyQueryUtils.queryByIds(invResType.getResType(),
            commonUuids, "commonuuid", Arrays.asList("commonuuid", "uuid"), AnlyConstant.PER_SIZE);
        LOG.warn("[nePort]handle method.resType:{},commonUuids size={}, result result={}",
            invResType, commonUuids.size(), dataMap.size());

        // When nothing matches, an immutable empty list is returned.
        if (MapUtils.isEmpty(dataMap)) {
            return Collections.emptyList();
        }
        List<Map<String, Object>> results = new ArrayList<>(dataMap.size());
        results.addAll(dataMap.values());
        return results;
    }
}
