/*
 * Turns inventory change events into writes for trunk interface records and their relations to
 * member interfaces. For NE sources, adds and updates become updates of existing trunk rows built
 * by AnlyInterfaceUtils, and deletes remove the NE's trunk rows plus their stored relations. For
 * scan interface sources, adds keep only trunk-named rows, attach parent NE data and long ids,
 * then link each trunk to the member interfaces named in its member port key, skipping relations
 * already stored. Relation events get an empty result.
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
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyNeIfFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyNeTrunkIfFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.ScanResType;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanIfFiledEnum;
import com.utraffic.cbb.sdk.listutil.ListUtil;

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
 *TrunkPort发现和解析的对象
 */
public class NeTrunkInterfacePlugin extends NePortPlugin implements IResChgHandler {

    private static final Logger LOG = LoggerFactory.getLogger(NeInterfacePlugin.class);

    /**
     * Relation target type code that handleResDelete replaces with the NE interface type name
     * before building the relations to delete.
     */
    private static final String DST_RES_TYPE = "1170";

    /**
     * Type identity returned by getResType and used as the target when adding or stripping the
     * type prefix on rows.
     */
    private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
            AnlyResType.NETRUNK_INTERFACE.getResTypeName());

    public NeTrunkInterfacePlugin() {
        LOG.warn("init fastresolve NeTrunkInterfacePlugin");
    }

    @Override
    public InvResType getResType() {
        return INV_RESTYPE;
    }

    /**
     * 接收anly和scan的写数接口
     *
     * @param srcResType 源头资源类型
     * @param datas      资源实例集合
     * @return ResChgResult 需要写入的数据集合
     */
    @Override
    public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
        // Empty input returns before logging because the log line reads element 0.
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter NeTrunkPort handleResAdd. srcResType={}, list size={}, list={}", srcResType, datas.size(),
                datas.get(0));
        // NE新增，需要更新此对象的数据，不新增数据
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // 处理anly_ne的新增数据，组织更新数据
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processPortByAnlyNe(datas, INV_RESTYPE);
            List<Map<String, Object>> output = Lists.newArrayList();
            // 删除前缀
            output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(output);
            addLog(resChgResult.getUpdateDatas(), "exit NeTrunkPort handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        } else if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            List<Map<String, Object>> addDatas = new ArrayList<>(datas.size());
            // 添加父对象，父id
            addDatas.addAll(builderAddData(datas));
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setAddDatas(addDatas);
            // Relations are built from the enriched add rows, so only trunks that survived
            // filtering and NE lookup get member links.
            resChgResult.setAddRelDatas(addLinkData(addDatas));
            addLog(resChgResult.getAddDatas(), "exit NeTrunkPort handleResAdd. AddDatas size={}! AddDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * Builds trunk-to-member relations in three steps: resolve member interfaces, key each
     * candidate relation by source and target id, then remove pairs already stored with the same
     * SRC_UUID. An empty input, no resolvable members, or nothing left after filtering each give
     * an empty list.
     */
    private List<InvRelationModel> addLinkData(List<Map<String, Object>> trunkDatas) {
        if (CollectionUtils.isEmpty(trunkDatas)) {
            return Collections.emptyList();
        }
        // Filled by getMemberData with one entry per member port, so a trunk row may appear
        // several times.
        List<Map<String, Object>> trunkLinkPort = new ArrayList<>(trunkDatas.size());
        // 通过devUUID和成员端口查询接口实例数据
        Map<String, Map<String, Object>> ifInfoMap = getMemberData(trunkDatas, trunkLinkPort);
        LOG.warn("NeTrunkPortaddLinkData.trunkDatas: {}, trunkLinkPort: {},ifInfoMap:{}",
                trunkDatas.size(), trunkLinkPort.size(), ifInfoMap.size());
        if (org.apache.commons.collections4.MapUtils.isEmpty(ifInfoMap)) {
            return Collections.emptyList();
        }
        // 组织关系数据
        Map<String, InvRelationModel> linkMap = new HashMap<>();
        Set<String> srcIds = new HashSet<>();
        // Duplicate trunk rows repeat the same keys here, so linkMap ends up with one entry per
        // source and target pair.
        addLinkData(trunkLinkPort, ifInfoMap, linkMap, srcIds);
        LOG.warn("NeTrunkPort addLinkModel.links: {},srcIds:{}", linkMap.size(), srcIds);
        // 过滤数据库已经有的数据，通知给inv不传输已存在的数据
        List<Map<String, Object>> trunkRelation = AnlyQueryUtils.queryRelByResIds(AnlyResType.NETRUNK_INTERFACE.getResTypeName(),
                srcIds, "SRC_UUID");
        if (!CollectionUtils.isEmpty(trunkRelation)) {
            // 剔除已存在的数据
            for (Map<String, Object> data : trunkRelation) {
                // Built the same way as the keys in the overload below, so stored pairs match and
                // are dropped. A missing id becomes the text null and matches nothing.
                String srcId = String.valueOf(data.get("SRC_UUID"));
                String dstId = String.valueOf(data.get("DST_UUID"));
                InvRelationModel model = linkMap.get(srcId + "_" + dstId);
                if (model != null) {
                    linkMap.remove(srcId + "_" + dstId);
                }
            }
        }
        LOG.warn("NeTrunkPort filter data.links: {}", linkMap.size());
        if (MapUtils.isEmpty(linkMap)) {
            return Collections.emptyList();
        }
        List<InvRelationModel> links = new ArrayList<>(linkMap.size());
        links.addAll(linkMap.values());
        LOG.warn("NeTrunkPort addLinkData.links: {}", links.size());
        return links;
    }

    /**
     * For each trunk row, splits its member port key and looks up each port in ifInfoMap. The key
     * is devUuid followed directly by the port name, so ifInfoMap must be keyed by that same
     * concatenation. Ports with no match are skipped.
     */
    private void addLinkData(List<Map<String, Object>> trunkLinkPort, Map<String, Map<String, Object>> ifInfoMap,
            Map<String, InvRelationModel> linkMap, Set<String> srcIds) {
        for (Map<String, Object> data : trunkLinkPort) {
            String devUuid = (String) data.get(AnlyNeTrunkIfFiledEnum.DEV_UUID.getKey());
            Object memberPortKey = data.get(AnlyNeTrunkIfFiledEnum.MEMBER_PORT_KEY.getKey());
            // Trunks with no member port key yield no relations.
            if (PluginAssistUtil.checkNullData(memberPortKey)) {
                continue;
            }
            // The regex matches the literal separator @|@, so a key A@|@B gives the ports A and B.
            String[] ports = String.valueOf(memberPortKey).split("@\\|@");

            for (String port : ports) {
                // 如果存在关系就将数据关系实例缓存
                Map<String, Object> memberData = ifInfoMap.get(devUuid + port);
                if (memberData != null) {
                    Map<String, Object> linkData = new HashMap<>();
                    // Source is the trunk's instance id and target is the member interface's uuid.
                    // These are the SRC_UUID and DST_UUID compared against stored relations.
                    String srcId = String.valueOf(data.get(AnlyNeTrunkIfFiledEnum.RES_INS_ID.getKey()));
                    String dstId = String.valueOf(memberData.get(AnlyNeIfFiledEnum.UUID.getName()));
                    // The relation flag, service type and data source fields are fixed values, the
                    // same for every relation built here.
                    linkData.put("RELATION", "1");
                    linkData.put("SRC_UUID", srcId);
                    linkData.put("DST_UUID", dstId);

                    linkData.put("SRCRESID", data.get(AnlyNeTrunkIfFiledEnum.COMMONUUID.getKey()));
                    linkData.put("DSTRESID", memberData.get(AnlyNeIfFiledEnum.COMMONUUID.getName()));
                    linkData.put("DST_RESTYPE", AnlyResType.NEINTERFACE.getResTypeName());

                    linkData.put("SERVICETYPE", "servicetype");

                    linkData.put("DSRCID", 1);

                    InvRelationModel model = InvRelationModel.buildFromCsv(linkData);
                    // The key matches the one built in the filtering loop of the caller; a
                    // repeated pair overwrites the earlier model.
                    linkMap.put(srcId + "_" + dstId, model);
                    srcIds.add(srcId);
                }
            }
        }
    }

    /**
     * Groups member port names by device uuid, queries interface rows in batches of device uuids,
     * and merges the batches into one map. As a side effect it appends trunk rows to
     * trunkLinkPort. If no row passes the member key check, it returns an empty map without
     * querying.
     */
    private Map<String, Map<String, Object>> getMemberData(List<Map<String, Object>> trunkDatas,
            List<Map<String, Object>> trunkLinkPort) {
        // 组织获取数据所需的维度
        Map<String, Set<String>> ifNeIndexs = new HashMap<>();
        for (Map<String, Object> data : trunkDatas) {
            String devUuid = (String) data.get(AnlyNeTrunkIfFiledEnum.DEV_UUID.getKey());
            Object memberPortKey = data.get(AnlyNeTrunkIfFiledEnum.MEMBER_PORT_KEY.getKey());
            if (PluginAssistUtil.checkData(memberPortKey)) {
                // Ports from several trunks on the same device share one set, so a device is
                // queried once.
                Set<String> ifIndexs = ifNeIndexs.computeIfAbsent(devUuid, key -> new HashSet<>());
                String[] ports = String.valueOf(memberPortKey).split("@\\|@");
                for (String port : ports) {
                    ifIndexs.add(port);
                    // Runs once per port, so a trunk with three member ports is added three times.
                    trunkLinkPort.add(data);
                }
            }
        }
        if (MapUtils.isEmpty(ifNeIndexs)) {
            return Collections.emptyMap();
        }
        // 对集合进行分批处理，最后汇总最终的数据
        List<List<String>> pageDataList = ListUtil.getInstance().splitList(new ArrayList<>(ifNeIndexs.keySet()),
                AnlyConstant.PORT_PER_SIZE);
        Map<String, Map<String, Object>> result = new HashMap<>();
        for (List<String> perData : pageDataList) {
            // Each query gets the full device-to-ports map plus one page of device uuids. putAll
            // lets a later page overwrite an earlier page's entry on a key collision.
            result.putAll(AnlyQueryUtils.queryIfNameIndexData(ifNeIndexs, perData));
        }
        return result;
    }

    /**
     * 接收anly和scan的删除接口
     *
     * @param srcResType 源头资源类型
     * @param datas      资源实例集合
     * @return ResChgResult 需要写入的数据集合
     */
    @Override
    public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter NeTrunkPort method handleResDelete.srcResType={}! size={}! srcKeyValueMaps={}!",
                srcResType, datas.size(), datas);
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // Collects each NE's commonuuid from the field named by joining the NE resource type
            // with commonuuid.
            Set<String> neCommonUuids = new HashSet<>(0);
            for (Map<String, Object> data : datas) {
                neCommonUuids
                        .add(AnlyStringUtils
                                .valueOf(data.get(AnlyStringUtils.joinString(AnlyResType.NE.getResType().toString(),
                                        "commonuuid"))));
            }
            // 通过网元commonuuid查询其下的Trunk接口，构建删除数据
            Map<String, Map<String, Object>> map = AnlyQueryUtils.queryByIds(INV_RESTYPE.getResType(),
                    neCommonUuids, "devUUID",
                    Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.PORT_PER_SIZE);
            ResChgResult resChgResult = new ResChgResult();
            // toFullName puts the type prefix back on the fields before the rows are returned for
            // deletion.
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
            addLog(resChgResult.getDelDatas(), "exit NeTrunkPort method handleResDelete. DelDatas size={}! DelDatas={}");
            // 删除关系数据设定数据类型: relations are stored with the trunk's uuid as SRC_UUID
            Set<String> trunkUuids = new HashSet<>();
            map.values().forEach(trunk -> trunkUuids.add(AnlyStringUtils.valueOf(trunk.get("uuid"))));
            List<Map<String, Object>> cpRelation = AnlyQueryUtils.queryRelByResIds(
                    AnlyResType.NETRUNK_INTERFACE.getResTypeName(), trunkUuids, "SRC_UUID");
            List<InvRelationModel> deleteRelationList = new ArrayList<>();
            cpRelation.forEach(data -> {
                String dstResType = AnlyStringUtils.valueOf(data.get("DST_RESTYPE"));
                // 关系目标类型为1170时替换为网元接口的资源类型名称
                if (dstResType.equals(DST_RES_TYPE)) {
                    data.put("DST_RESTYPE", AnlyResType.NEINTERFACE.getResTypeName());
                }
                deleteRelationList.add(InvRelationModel.buildFromCsv(data));
            });
            resChgResult.setDelRelDatas(deleteRelationList);
            return resChgResult;
        } else if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            // Scan deletes return only record deletions built by the inherited getDelResultData;
            // relation deletions are not computed on this path.
            ResChgResult resChgResult = new ResChgResult();
            // 通过指定属性的勾选组合数据
            resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, getDelResultData(datas, INV_RESTYPE)));
            addLog(resChgResult.getDelDatas(), "exit NeTrunkPort method handleResDelete. DelDatas size={}! DelDatas={}");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * 接收anly和scan的更新接口
     *
     * @param srcResType 源头资源类型
     * @param datas      资源实例集合
     * @return ResChgResult 需要写入的数据集合
     */
    @Override
    public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
        if (datas.isEmpty()) {
            return AnlyCommUtils.getEmptyResult();
        }
        LOG.warn("enter NeTrunkPort method handleResUpdate.srcResType={}! size={}! srcKeyValueMaps={}!",
                srcResType, datas.size(), datas.get(0));
        if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
            // 处理anly_ne的更新数据，组织更新数据
            List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processPortByAnlyNe(datas, INV_RESTYPE);
            ResChgResult resChgResult = new ResChgResult();
            resChgResult.setUpdateDatas(updateDatas);
            addLog(resChgResult.getUpdateDatas(), "exit NeTrunkPort method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        } else if (Objects.equals(srcResType, ScanResType.INTERFACE.getResType())) {
            ResChgResult resChgResult = new ResChgResult();
            // 通过指定属性的勾选组合数据
            resChgResult.setUpdateDatas(getResultData(datas, INV_RESTYPE));
            addLog(resChgResult.getUpdateDatas(), "exit NeTrunkPort method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
            return resChgResult;
        }
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * Logs only the size and the first row, or [] when there are none, to keep large batches out
     * of the log.
     */
    private void addLog(List<Map<String, Object>> listData, String message) {
        LOG.warn(message, listData.size(),
                CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
    }

    /**
     * 接收anly和scan的关系新增接口
     *
     * @param dependRelType 依赖类型
     * @param relations     依赖的关系
     * @return ResChgResult 依赖的关系的结果
     */
    @Override
    public ResChgResult handleRelationAdd(InvRelationType dependRelType, List<InvRelationModel> relations) {
        // Relation changes from upstream do not affect trunk data, so every relation event returns
        // the empty result.
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * 接收anly和scan的关系删除接口
     *
     * @param dependRelType 依赖类型
     * @param relations     依赖的关系
     * @return ResChgResult 依赖的关系的结果
     */
    @Override
    public ResChgResult handleRelationDelete(InvRelationType dependRelType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    /**
     * 接收anly和scan的关系更新接口
     *
     * @param dependRelType 依赖类型
     * @param relations     依赖的关系
     * @return ResChgResult 依赖的关系的结果
     */
    @Override
    public ResChgResult handleRelationUpdate(InvRelationType dependRelType, List<InvRelationModel> relations) {
        return AnlyCommUtils.getEmptyResult();
    }

    // 添加新增数据
    private List<Map<String, Object>> builderAddData(List<Map<String, Object>> datas) {
        // 接口对应的父设备UUID集合
        Set<String> devUuids = new HashSet<>(datas.size());
        // 过滤校验之后的接口数据
        List<Map<String, Object>> resultDatas = new ArrayList<>(datas.size());
        // 过滤
        filterData(datas, devUuids, resultDatas);
        // Nothing passed the trunk filter, so the NE lookup is skipped.
        if (CollectionUtils.isEmpty(resultDatas)) {
            return Collections.emptyList();
        }
        // 获取父对象
        Map<String, Map<String, Object>> neInfoMap = getNeData(devUuids);
        // If no parent NE is found for any device, the whole batch is dropped.
        if (MapUtils.isEmpty(neInfoMap)) {
            LOG.warn("fastresolve interface get neInfo is null.datas:{}", datas.size());
            return Collections.emptyList();
        }
        int notScanRole = 0;
        int noNeInfo = 0;
        List<Map<String, String>> exidList = new ArrayList<>(datas.size());
        Map<String, Map<String, Object>> interfaceMap = new HashMap<>();
        // The owner-qualified type string passed to each inherited helper that builds the external
        // ids and long ids.
        String ownerType = getResType().getOwner() + "." + getResType().getResType();
        for (Map<String, Object> data : resultDatas) {
            Object devUUID = data.get(ScanIfFiledEnum.ME_ID.getKey());
            // A row whose device is not in neInfoMap is counted in noNeInfo and left out of the
            // result.
            Map<String, Object> neInfo = neInfoMap.get(devUUID.toString());
            if (neInfo == null) {
                noNeInfo++;
                continue;
            }
            // Copies parent NE fields into the interface row under ownerType.
            addSetNeData(ownerType, data, neInfo);
            // 设置接口数据
            Object uuid = data.get(ScanIfFiledEnum.RES_ID.getKey());
            // Keyed by RES_ID, so two rows with the same RES_ID keep only the later one.
            interfaceMap.put(uuid.toString(), data);
            addExidList(ownerType, exidList, data, uuid.toString());
        }
        LOG.warn("parse data.datas:{}, noNeInfo:{},notScanRole:{},neInfoMap:{},interfaceSize:{}",
                resultDatas.size(), noNeInfo, notScanRole, neInfoMap.size(), interfaceMap.size());
        // addSetLongId gets the external id list built in the loop and returns rows with long ids
        // set; only its values are returned.
        Map<String, Map<String, Object>> resultMap = addSetLongId(interfaceMap, exidList, ownerType);
        return Lists.newArrayList(resultMap.values());
    }

    /**
     * Keeps only rows that look like trunk ports, adding them to resultDatas and their ME_ID to
     * devUuids. The displayed name is IF_NAME when it passes checkData, otherwise SHOW_NAME. A row
     * is dropped when both that name and PORT_NAME_TRUNK are null, or when the name is present but
     * lacks AnlyConstant.ETH_TRUNK.
     */
    private void filterData(List<Map<String, Object>> datas, Set<String> devUuids,
            List<Map<String, Object>> resultDatas) {
        int errorCount = 0;
        int notIfCount = 0;
        for (Map<String, Object> data : datas) {
            Object devUUID = data.get(ScanIfFiledEnum.ME_ID.getKey());
            Object showName = PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                    ? data.get(ScanIfFiledEnum.IF_NAME.getKey())
                    : data.get(ScanIfFiledEnum.SHOW_NAME.getKey());
            Object showNameTrunk = data.get(ScanIfFiledEnum.PORT_NAME_TRUNK.getKey());
            if (PluginAssistUtil.checkNullData(showNameTrunk) && PluginAssistUtil.checkNullData(showName)) {
                notIfCount++;
                continue;
            } else if (PluginAssistUtil.checkData(showName)
                    && !String.valueOf(showName).contains(AnlyConstant.ETH_TRUNK)) {
                notIfCount++;
                continue;
            }
            // devUuids is a set, so many interfaces on one device cause a single NE lookup.
            devUuids.add(devUUID.toString());
            resultDatas.add(data);
        }
        LOG.warn("parse data start.datas:{}, errorCount:{},notIfCount:{},devUuids:{},resultData:{}",
                datas.size(), errorCount, notIfCount, devUuids.size(), resultDatas.size());
    }
}
