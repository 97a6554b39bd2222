/*
 * Enriches inventory records of a target resource type with attributes of the network elements or
 * PON UNI ports they belong to. Each process method indexes the source records by their common
 * UUID and queries target records whose reference column (devUUID, portUUID or commonuuid) matches
 * one of those UUIDs. For every match, selected source attributes are copied into a new map under
 * keys built from the target type name and a suffix. Copies go through processNEInfo and then
 * addResDevId, after which addUpdateDate stamps the target's own commonuuid and collects the map.
 * A match that received no attribute yields no update, and the methods share no state beyond the
 * logger.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyAccNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyPonUniFiledEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AnlyNeUtils工具类
 *
 */
public final class AnlyNeUtils {
    private static final Logger LOG = LoggerFactory.getLogger(AnlyNeUtils.class);

    /**
     * Role name of the single access device type returned by getAccessRoleNe.
     */
    private static final String OLT = "OLT";

    /**
     * Holds only static helpers, so the private constructor keeps the class from being
     * instantiated.
     */
    private AnlyNeUtils() {
    }

    /**
     * 接入设备: OLT
     *
     * @return List<String>
     */
    public static List<String> getAccessRoleNe() {
        // Arrays.asList gives a fixed-size list, so a caller that adds or removes roles gets
        // UnsupportedOperationException.
        return Arrays.asList(OLT);
    }

    /**
     * 通过网元id、vlangroup、vrrp的id查找网元信息
     *
     * @param list    list
     * @param dstType dstType
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> processInfVlanOrVrrpByAnlyNe(List<Map<String, Object>> list,
            InvResType dstType) {
        // Entry and exit logs give input size and output size; they can differ because one NE may
        // own many target records or none.
        LOG.info("enter processInfVlanOrVrrpByAnlyNe. list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        // Index of source NE records keyed by the string form of their common UUID; its key set
        // drives the query and every match is looked up here.
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        addCommUuidMap(list, idMapping, AnlyNeFiledEnum.COMMONUUID.getKey());

        // Asks for target records whose devUUID is one of the indexed UUIDs, reading back only
        // commonuuid and devUUID, with AnlyConstant.INFVLAN_PER_SIZE as the size argument.
        Map<String, Map<String, Object>> infVlanMap = AnlyQueryUtils.queryByIds(dstType.getResType(),
                idMapping.keySet(), "devUUID",
                Arrays.asList("commonuuid", "devUUID"), AnlyConstant.INFVLAN_PER_SIZE);
        for (Entry<String, Map<String, Object>> entry : infVlanMap.entrySet()) {
            // A fresh map per match collects only the prefixed attributes meant for this one
            // target record.
            Map<String, Object> map = new HashMap<>(0);
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("devUUID"));
            // Target records with an empty devUUID or an empty source NE record produce no update.
            if (!checkData(idMapping, devUuid)) {
                continue;
            }
            Map<String, Object> neMap = idMapping.get(devUuid);
            // Order matters: addResDevId only adds devID once map already holds a copied
            // attribute, and addUpdateDate runs last so that maps left empty are dropped.
            processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.SHOW_NAME.getKey(), "devName");
            processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.IP_ADDRESS.getKey(), "devIP");
            addResDevId(dstType, map, neMap, AnlyNeFiledEnum.RES_INS_ID.getKey(), "devID");
            addUpdateDate(dstType, updateDatas, entry, map);
        }

        LOG.info("exit processInfVlanOrVrrpByAnlyNe. list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * Accepts a join key only when it is non-empty and the source record indexed under it has at
     * least one entry.
     */
    private static boolean checkData(Map<String, Map<String, Object>> idMapping, String devUuid) {
        return !devUuid.isEmpty() && !idMapping.get(devUuid).isEmpty();
    }

    /**
     * 通过网元id、card的id查找网元信息
     *
     * @param list    list
     * @param dstType dstType
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> processCardByAccAnlyNe(List<Map<String, Object>> list,
            InvResType dstType) {
        LOG.info("enter processCardByAccAnlyNe.list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        // Source records here are access NEs, so their UUID comes from the access NE field set
        // rather than the generic NE one.
        addCommUuidMap(list, idMapping, AnlyAccNeFiledEnum.COMMONUUID.getKey());

        // Besides the join columns, frameid and soltId are fetched so each card can be given a
        // composite address-style name.
        Map<String, Map<String, Object>> cpMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(),
                "devUUID", Arrays.asList("commonuuid",
                        "devUUID", "frameid",
                        "soltId"), AnlyConstant.CARD_PER_SIZE);
        for (Entry<String, Map<String, Object>> entry : cpMap.entrySet()) {
            Map<String, Object> map = new HashMap<>(0);
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("devUUID"));
            if (!checkData(idMapping, devUuid)) {
                continue;
            }
            Map<String, Object> neMap = idMapping.get(devUuid);
            // Copies the three area levels, the show name twice (as devName and mcDevName), the
            // product name as devType, and the address as devIp.
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA1.getKey(), "area1");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA2.getKey(), "area2");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA3.getKey(), "area3");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "devName");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "mcDevName");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.PRODUCT_NAME.getKey(), "devType");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.IP_ADDRESS.getKey(), "devIp");
            // neIpBoradName is NE address, frame and slot joined by slashes; an address A with
            // frame 0 and slot 3 gives A/0/3, and a missing frameid or soltId appears as the text
            // null.
            if (neMap.containsKey(AnlyAccNeFiledEnum.IP_ADDRESS.getKey())) {
                map.put(AnlyStringUtils.joinString(dstType.toString(), "neIpBoradName"),
                        neMap.get(AnlyAccNeFiledEnum.IP_ADDRESS.getKey()) + "/" + entry.getValue()
                                .get("frameid") + "/" + entry.getValue()
                                .get("soltId"));
            }
            // devID is only added when the NE's resource instance id is non-null and at least one
            // other attribute was copied above.
            addResDevId(dstType, map, neMap, AnlyAccNeFiledEnum.RES_INS_ID.getKey(), "devID");
            addUpdateDate(dstType, updateDatas, entry, map);
        }

        LOG.info("exit processCardByAccAnlyNe.list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * 通过网元id、vlan的id查找网元信息
     *
     * @param list    list
     * @param dstType dstType
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> processVlanByAccAnlyNe(List<Map<String, Object>> list,
            InvResType dstType) {
        LOG.info("enter processVlanByAccAnlyNe.list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        // Same join as for cards: target VLAN records are matched to access NEs through devUUID.
        addCommUuidMap(list, idMapping, AnlyAccNeFiledEnum.COMMONUUID.getKey());

        Map<String, Map<String, Object>> vlanMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(),
                "devUUID",
                Arrays.asList("commonuuid", "devUUID"), AnlyConstant.VLAN_PER_SIZE);
        for (Entry<String, Map<String, Object>> entry : vlanMap.entrySet()) {
            Map<String, Object> map = new HashMap<>(0);
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("devUUID"));
            if (!checkData(idMapping, devUuid)) {
                continue;
            }
            Map<String, Object> neMap = idMapping.get(devUuid);
            // Same attribute set as for cards minus devType and the composite name; the address
            // goes under devIP.
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA1.getKey(), "area1");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA2.getKey(), "area2");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA3.getKey(), "area3");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "devName");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "mcDevName");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.IP_ADDRESS.getKey(), "devIP");
            addResDevId(dstType, map, neMap, AnlyAccNeFiledEnum.RES_INS_ID.getKey(), "devID");
            addUpdateDate(dstType, updateDatas, entry, map);
        }
        LOG.info("exit processVlanByAccAnlyNe.list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * 通过网元id、onu的id查找网元信息
     *
     * @param list    list
     * @param dstType dstType
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> processOnuByAccessNe(List<Map<String, Object>> list, InvResType dstType) {
        LOG.info("enter processOnuByAccessNe.list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        addCommUuidMap(list, idMapping, AnlyAccNeFiledEnum.COMMONUUID.getKey());

        // formatSource is fetched to build composite ONU names; 300 is passed as the query's size
        // argument.
        Map<String, Map<String, Object>> onuMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(),
                "devUUID", Arrays.asList("commonuuid",
                        "devUUID", "formatSource"), 300);
        for (Entry<String, Map<String, Object>> entry : onuMap.entrySet()) {
            Map<String, Object> map = new HashMap<>(0);
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("devUUID"));
            if (!checkData(idMapping, devUuid)) {
                continue;
            }
            Map<String, Object> neMap = idMapping.get(devUuid);
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA1.getKey(), "area1");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA2.getKey(), "area2");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.AREA3.getKey(), "area3");
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "devName");
            // The NE show name is copied twice, as devName and as mcDevShowName.
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.SHOW_NAME.getKey(), "mcDevShowName");
            // showName and nativeName both get the NE show name, a slash and formatSource; name N
            // with formatSource S gives N/S for each.
            if (neMap.containsKey(AnlyAccNeFiledEnum.SHOW_NAME.getKey())) {
                map.put(AnlyStringUtils.joinString(dstType.toString(), "showName"),
                        neMap.get(AnlyAccNeFiledEnum.SHOW_NAME.getKey()) + "/" + entry.getValue()
                                .get("formatSource"));
                map.put(AnlyStringUtils.joinString(dstType.toString(), "nativeName"),
                        neMap.get(AnlyAccNeFiledEnum.SHOW_NAME.getKey()) + "/" + entry.getValue()
                                .get("formatSource"));
            }
            processNEInfo(dstType, map, neMap, AnlyAccNeFiledEnum.IP_ADDRESS.getKey(), "devIP");
            // ipOntName follows the same pattern with the NE address, so address A with
            // formatSource S gives A/S.
            if (neMap.containsKey(AnlyAccNeFiledEnum.IP_ADDRESS.getKey())) {
                map.put(AnlyStringUtils.joinString(dstType.toString(), "ipOntName"),
                        neMap.get(AnlyAccNeFiledEnum.IP_ADDRESS.getKey()) + "/" + entry.getValue()
                                .get("formatSource"));
            }
            addResDevId(dstType, map, neMap, AnlyAccNeFiledEnum.RES_INS_ID.getKey(), "devID");
            addUpdateDate(dstType, updateDatas, entry, map);
        }
        LOG.info("exit processOnuByAccessNe.list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * 通过网元id、pon_uni的id查找网元信息
     *
     * @param list    list
     * @param dstType dstType
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> processOnuByPonUNI(List<Map<String, Object>> list, InvResType dstType) {
        LOG.info("enter processOnuByPonUNI.list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        // Source records are PON UNI ports, indexed by their own common UUID.
        addCommUuidMap(list, idMapping, AnlyPonUniFiledEnum.COMMONUUID.getKey());

        // Target records join on portUUID rather than devUUID; devUUID is still fetched but not
        // read below.
        Map<String, Map<String, Object>> onuMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(),
                "portUUID", Arrays.asList("commonuuid",
                        "portUUID", "devUUID"), 300);
        for (Entry<String, Map<String, Object>> entry : onuMap.entrySet()) {
            Map<String, Object> map = new HashMap<>(0);
            // The port UUID plays the role of the join key that devUUID plays in the device-based
            // methods.
            String portUuid = AnlyStringUtils.valueOf(entry.getValue().get("portUUID"));
            if (!checkData(idMapping, portUuid)) {
                continue;
            }
            Map<String, Object> portMap = idMapping.get(portUuid);
            // Copies the port's show name, interface index and mc show name; the port's resource
            // instance id goes under parentPortID.
            processNEInfo(dstType, map, portMap, AnlyPonUniFiledEnum.SHOW_NAME.getKey(), "parentPortName");
            processNEInfo(dstType, map, portMap, AnlyPonUniFiledEnum.INF_INDEX.getKey(), "ifIndex");
            processNEInfo(dstType, map, portMap, AnlyPonUniFiledEnum.MC_SHOW_NAME.getKey(), "mcPortShowName");
            addResDevId(dstType, map, portMap, AnlyPonUniFiledEnum.RES_INS_ID.getKey(), "parentPortID");
            addUpdateDate(dstType, updateDatas, entry, map);
        }
        LOG.info("exit processOnuByPonUNI.list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * Appends the map only when at least one attribute was copied, first stamping it with the
     * target record's commonuuid so the update can be applied to that record.
     */
    private static void addUpdateDate(InvResType dstType, List<Map<String, Object>> updateDatas,
            Entry<String, Map<String, Object>> entry, Map<String, Object> map) {
        if (!AnlyMapUtils.isEmpty(map)) {
            map.put(AnlyStringUtils.joinString(dstType.toString(), "commonuuid"),
                    entry.getValue().get("commonuuid"));
            updateDatas.add(map);
        }
    }

    /**
     * 通过网元commonuuid查找接入网元的区域信息
     *
     * @param list    list
     * @param dstType dstType
     * @return List<Map < String, Object>>
     */
    public static List<Map<String, Object>> processAccAnlyNeByAnlyNe(List<Map<String, Object>> list,
            InvResType dstType) {
        // Copies the area levels of generic NE records onto access NE records of dstType that
        // share the same common UUID.
        LOG.info("enter processAccAnlyNeByAnlyNe.list size={}, dstType={}", list.size(), dstType);
        List<Map<String, Object>> updateDatas = new ArrayList<>(0);
        Map<String, Map<String, Object>> idMapping = new HashMap<>(0);
        addCommUuidMap(list, idMapping, AnlyNeFiledEnum.COMMONUUID.getKey());

        // The join column is commonuuid itself, so each target record matches at most one source
        // NE through the index.
        Map<String, Map<String, Object>> accNeMap = AnlyQueryUtils.queryByIds(dstType.getResType(), idMapping.keySet(),
                "commonuuid", Arrays.asList("commonuuid", "uuid"), 300);

        for (Entry<String, Map<String, Object>> entry : accNeMap.entrySet()) {
            Map<String, Object> map = new HashMap<>(0);
            // Unlike the other process methods, no checkData filter is applied before the lookup.
            String devUuid = AnlyStringUtils.valueOf(entry.getValue().get("commonuuid"));
            Map<String, Object> neMap = idMapping.get(devUuid);
            // Area1 to area3 are copied, then the resource instance id under the suffix res_ins_id
            // rather than devID.
            processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.AREA1.getKey(), "area1");
            processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.AREA2.getKey(), "area2");
            processNEInfo(dstType, map, neMap, AnlyNeFiledEnum.AREA3.getKey(), "area3");
            addResDevId(dstType, map, neMap, AnlyNeFiledEnum.RES_INS_ID.getKey(), "res_ins_id");
            addUpdateDate(dstType, updateDatas, entry, map);
        }

        LOG.info("exit processAccAnlyNeByAnlyNe.list size={}, dstType={}", updateDatas.size(), dstType);
        return updateDatas;
    }

    /**
     * Adds the device or port id only to a map that already has content and only for a non-null
     * source value, so it never creates an update on its own.
     */
    private static void addResDevId(InvResType dstType, Map<String, Object> map, Map<String, Object> neMap, String key,
            String devOrPortId) {
        if (!AnlyMapUtils.isEmpty(map) && neMap.get(key) != null) {
            map.put(AnlyStringUtils.joinString(dstType.toString(), devOrPortId), neMap.get(key));
        }
    }

    /**
     * Indexes each source record by the string form of its value under key; records where that
     * value is null are left out, and a later record with the same UUID replaces an earlier one.
     */
    private static void addCommUuidMap(List<Map<String, Object>> list, Map<String, Map<String, Object>> idMapping,
            String key) {
        list.forEach(data -> {
            if (data.get(key) != null) {
                idMapping.put(AnlyStringUtils.valueOf(data.get(key)), data);
            }
        });
    }

    /**
     * Copies neMap's value for key into map under a key built by AnlyStringUtils.joinString from
     * the resource type name and suffix.
     */
    private static void processNEInfo(InvResType resType, Map<String, Object> map, Map<String, Object> neMap,
            String key, String suffix) {
        // containsKey is used, so a key present with a null value is still copied, unlike in
        // addResDevId.
        if (neMap.containsKey(key)) {
            map.put(AnlyStringUtils.joinString(resType.toString(), suffix), neMap.get(key));
        }
    }
}
