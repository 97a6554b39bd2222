/*
 * Copies network element attributes onto the records that belong to each element, producing update
 * maps whose keys carry the destination type prefix. Each public method indexes the incoming
 * element maps by their commonuuid, fetches destination records whose devUUID is one of those ids
 * in pages of PORT_PER_SIZE, and joins every fetched record with its element. processNEInfo copies
 * each chosen field present in the element map; addResDevId and addUpdateDate then add the device
 * id and the record's own commonuuid only when something was copied. The three entry points differ
 * in which fields they copy and in the enum that names the element keys.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyAccNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 处理neitnerface工具类
 *
 */
public final class AnlyInterfaceUtils {
    private static final Logger LOG = LoggerFactory.getLogger(AnlyNeUtils.class);

    private AnlyInterfaceUtils() {

    }

    /**
     * 处理neinterface
     *
     * @param list     list
     * @param dstType 目标类型
     * @return 待更新数据
     */
    public static List<Map<String, Object>> processPortByAnlyNe(List<Map<String, Object>> list, InvResType dstType) {
        LOG.info("enter processPortByAnlyNe. list size={}, dstType={}", list.size(), dstType);
        //map的key是commonuuid的map
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        //转化为以commonUuid为key的map
        addCommUuidMap(list, idMapping, AnlyNeFiledEnum.COMMONUUID.getKey());
        //根据ids查结果
        Map<String, Map<String, Object>> portMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(), "devUUID",getPropertyList(dstType), AnlyConstant.PORT_PER_SIZE);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        for (Map.Entry<String, Map<String, Object>> entry : portMap.entrySet()) {
            // Each record starts from a fresh map. The order of the calls below matters:
            // addResDevId and addUpdateDate both skip an empty map, so they must follow the field
            // copies, and a record whose element has none of the fields produces no update.
            Map<String, Object> map = new HashMap<>(0);
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("devUUID"));
            if (checkData(idMapping, devUuid)) {
                Map<String, Object> neMap = idMapping.get(devUuid);
                //各项具体数据 组装
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.AREA1.getKey(), "area1");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.AREA2.getKey(), "area2");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.AREA3.getKey(), "area3");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.SHOW_NAME.getKey(), "devName");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.PRODUCT_NAME.getKey(), "productType");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.PRODUCT_VERSION.getKey(), "productVersion");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.IP_ADDRESS.getKey(), "devIP");
                // Trace: an element with commonuuid n1, a show name and an IP value ip1, and an
                // interface record p9 with devUUID n1 and ponPortName 0/1/2, give a map holding,
                // among others, the type-prefixed devName, devIP, neIpPortName ip1/0/1/2 (if
                // checkData accepts the port name) and commonuuid p9.
                addNeInterfaceData(dstType, entry, map, neMap);
                addResDevId(dstType, map, neMap, AnlyNeFiledEnum.RES_INS_ID.getKey(), "devID");
                addUpdateDate(dstType, updateDatas, entry, map);
            }
        }
        LOG.info("exit processPortByAnlyNe. list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * 获取neInterface的propertyList
     *
     * @param dstType dstType
     * @return neInterface的propertyList
     */
    private static List<String> getPropertyList(InvResType dstType) {
        List<String> propertyList;
        // Compares the type object with the NEINTERFACE resource type; any other type fetches only
        // commonuuid and devUUID.
        if (Objects.equals(dstType, AnlyResType.NEINTERFACE.getResType())) {
            propertyList = Arrays.asList("commonuuid", "devUUID", "ponPortName");
        } else {
            propertyList = Arrays.asList("commonuuid", "devUUID");
        }
        return propertyList;
    }

    /**
     * 目标类型是neInterface的，需要多补数据
     *
     * @param dstType dstType
     * @param entry   entry
     * @param map     map
     * @param neMap   neMap
     */
    private static void addNeInterfaceData(InvResType dstType, Map.Entry<String, Map<String, Object>> entry, Map<String, Object> map, Map<String, Object> neMap) {
        // Only the NEINTERFACE type gets the joined IP/port name and the native id.
        if (!Objects.equals(dstType, AnlyResType.NEINTERFACE.getResType())) {
            return;
        }
        Object ponPortName = entry.getValue().get("ponPortName");
        // The joined name needs the element's IP key to be present and the fetched port name to
        // pass PluginAssistUtil.checkData; otherwise it is left out while neNativeId is still
        // copied.
        if (neMap.containsKey(AnlyNeFiledEnum.IP_ADDRESS.getKey()) && PluginAssistUtil.checkData(ponPortName)) {
            map.put(AnlyStringUtils.joinString(dstType.toString(), "neIpPortName"), neMap.get(AnlyNeFiledEnum.IP_ADDRESS.getKey()) + "/" + entry.getValue().get("ponPortName"));
        }
        processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.DSRC_RES_ID.getKey(), "neNativeId");
    }

    /**
     * 处理router
     *
     * @param list    数据
     * @param dstType 目标类型
     * @return 待更新数据
     */
    public static List<Map<String, Object>> processRouterByAnlyNe(List<Map<String, Object>> list, InvResType dstType) {
        LOG.info("enter processRouterByAnlyNe. list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        addCommUuidMap(list, idMapping, AnlyNeFiledEnum.COMMONUUID.getKey());
        // Router records need only commonuuid and devUUID, and get fewer element fields: no areas,
        // version or joined IP/port name.
        Map<String, Map<String, Object>> routerPortMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(), "devUUID", Arrays.asList("commonuuid", "devUUID"), AnlyConstant.PORT_PER_SIZE);
        for (Map.Entry<String, Map<String, Object>> entry :
                routerPortMap.entrySet()) {
            Map<String, Object> map = new HashMap<>(0);
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("devUUID"));
            if (checkData(idMapping, devUuid)) {
                Map<String, Object> neMap = idMapping.get(devUuid);
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.SHOW_NAME.getKey(), "devName");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.IP_ADDRESS.getKey(), "devIP");
                processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.PRODUCT_NAME.getKey(), "productType");
                addResDevId(dstType, map, neMap, AnlyNeFiledEnum.RES_INS_ID.getKey(), "devID");
                addUpdateDate(dstType, updateDatas, entry, map);
            }
        }
        LOG.info("exit processRouterByAnlyNe. list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * True when the record's devUUID is non-empty and its element map has entries. The lookup
     * result is dereferenced directly, so this relies on every fetched devUUID being one of the
     * queried ids.
     */
    private static boolean checkData(Map<String, Map<String, Object>> idMapping, String devUuid) {
        return !devUuid.isEmpty() && !idMapping.get(devUuid).isEmpty();
    }

    /**
     * 处理接入网neInterface
     *
     * @param list    list
     * @param dstType 目标类型
     * @return 待更新数据
     */
    public static List<Map<String, Object>> processPortByAccAnlyNe(List<Map<String, Object>> list, InvResType dstType) {
        LOG.info("enter processPortByAccAnlyNe.list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        addCommUuidMap(list, idMapping, AnlyAccNeFiledEnum.COMMONUUID.getKey());
        // Always fetches ponPortName, whatever the destination type, and uses the access-network
        // enum for element keys.
        Map<String, Map<String, Object>> portMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(), "devUUID",
                Arrays.asList("commonuuid", "devUUID", "ponPortName"), AnlyConstant.PORT_PER_SIZE);
        for (Map.Entry<String, Map<String, Object>> entry : portMap.entrySet()) {
            Map<String, Object> map = new HashMap<>(0);
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("devUUID"));
            if (checkData(idMapping, devUuid)) {
                Map<String, Object> neMap = idMapping.get(devUuid);
                //各项具体数据 组装
                processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA1.getKey(), "area1");
                processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA2.getKey(), "area2");
                processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA3.getKey(), "area3");
                processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "devName");
                // The same show name is written twice, under devName and mcDevShowName.
                processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "mcDevShowName");
                processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.IP_ADDRESS.getKey(), "devIP");
                Object ponPortName = entry.getValue().get("ponPortName");
                // Unlike addNeInterfaceData, the joined IP/port name is tried for every type here,
                // and no neNativeId is copied.
                if (neMap.containsKey(AnlyAccNeFiledEnum.IP_ADDRESS.getKey()) && (ponPortName != null) && PluginAssistUtil.checkData(ponPortName)) {
                    map.put(AnlyStringUtils.joinString(dstType.toString(), "neIpPortName"), neMap.get(AnlyAccNeFiledEnum.IP_ADDRESS.getKey()) + "/" + entry.getValue().get("ponPortName"));
                }
                addResDevId(dstType, map, neMap, AnlyAccNeFiledEnum.RES_INS_ID.getKey(), "devID");
                addUpdateDate(dstType, updateDatas, entry, map);
            }
        }
        LOG.info("exit processPortByAccAnlyNe. list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * map添加数据，准备更新
     *
     * @param dstType     dstType
     * @param updateDatas updateDatas
     * @param entry       entry
     * @param map         map
     */
    private static void addUpdateDate(InvResType dstType, List<Map<String, Object>> updateDatas, Map.Entry<String, Map<String, Object>> entry, Map<String, Object> map) {
        // The record's own commonuuid is added after the emptiness check, so it alone never makes
        // a row; each emitted map carries the destination record's commonuuid under the
        // type-prefixed key.
        if (!AnlyMapUtils.isEmpty(map)) {
            map.put(AnlyStringUtils.joinString(dstType.toString(), "commonuuid"), entry.getValue().get("commonuuid"));
            updateDatas.add(map);
        }
    }

    /**
     * 给map添加devId
     *
     * @param dstType  dstType
     * @param map      map
     * @param neMap    neMap
     * @param neKey    neKey
     * @param devOrPortId devOrPortId
     */
    private static void addResDevId(InvResType dstType, Map<String, Object> map, Map<String, Object> neMap, String neKey, String devOrPortId) {
        // Unlike processNEInfo, a null element value is not copied, and nothing is added to an
        // empty map, so the device id cannot make a row by itself.
        if (!AnlyMapUtils.isEmpty(map) && neMap.get(neKey) != null) {
            map.put(AnlyStringUtils.joinString(dstType.toString(), devOrPortId), neMap.get(neKey));
        }
    }

    /**
     * Elements without the key are left out; the key value is turned into a string, and when two
     * elements share it the later one replaces the earlier.
     */
    private static void addCommUuidMap(List<Map<String, Object>> list, Map<String, Map<String, Object>> idMapping, String key) {
        list.forEach(data -> {
            if (data.get(key) != null) {
                idMapping.put(AnlyStringUtils.valueOf(data.get(key)), data);
            }
        });
    }

    /**
     * 处理网元信息，获取当前比对字段，加上固定格式拼装数据
     *
     * @param resType  目标表类型
     * @param map      输出数据
     * @param neMap    nemap
     * @param key      key
     * @param suffix 数据库字段
     */
    private static void processNEInfo(InvResType resType, Map<String, Object> map, Map<String, Object> neMap, String key, String suffix) {
        // A key present with a null value is copied as null; a missing key leaves the output
        // unchanged.
        if (neMap.containsKey(key)) {
            map.put(AnlyStringUtils.joinString(resType.toString(), suffix), neMap.get(key));
        }
    }

}
