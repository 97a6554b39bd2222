/*
 * Produces PON UNI port changes for the analysis inventory, reusing helpers inherited from
 * NePortPlugin. Access-NE adds and updates refresh existing ports through
 * AnlyInterfaceUtils.processPortByAccAnlyNe, and access-NE deletes look up and delete the ports
 * stored under those NEs. Fixed-network LTP adds are filtered to PON port types, then each is
 * enriched with parent NE data or a fallback IP, given a combined neIpPortName and ids, and run
 * through two monitoring-status passes (R90045, then R8004). Updates from any collector-owned type
 * are indexed by commonuuid. datas must be non-null in every resource handler, because isEmpty()
 * is called on it directly.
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

public class NePonUniPlugin extends NePortPlugin implements IResChgHandler {

  private static final Logger LOG = LoggerFactory.getLogger(NePonUniPlugin.class);

  /**
   * Target type for every result and the prefix for full property names; it is also the type
   * queried when access NEs are deleted.
   */
  private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
      AnlyResType.PONUNI.getResTypeName());

  public NePonUniPlugin() {
    LOG.warn("init fastresolve NePonUniPlugin");
  }

  @Override
  public InvResType getResType() {
    return INV_RESTYPE;
  }

  @Override
  public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
    if (datas.isEmpty()) {
      return AnlyCommUtils.getEmptyResult();
    }
    LOG.warn("enter NePonUni handleResAdd. srcResType={}, list size={}, list={}", srcResType, datas.size(),
        datas.get(0));
    // Adding an access NE yields updates, not adds, for its ports. Here the result is passed
    // through AnlyCommUtils.removePrefix for this type before being returned.
    if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
      List<Map<String, Object>> updateDatas = AnlyInterfaceUtils.processPortByAccAnlyNe(datas, INV_RESTYPE);
      List<Map<String, Object>> output = Lists.newArrayList();
      output.addAll(AnlyCommUtils.removePrefix(getResType(), updateDatas));
      ResChgResult resChgResult = new ResChgResult();
      resChgResult.setUpdateDatas(output);
      addLog(resChgResult.getUpdateDatas(), "exit NePonUni handleResAdd.UpdateDatas size={}! UpdateDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
      ResChgResult resChgResult = new ResChgResult();
      resChgResult.setAddDatas(builderAddData(datas));
      addLog(resChgResult.getAddDatas(), "exit NePonUni handleResAdd. AddDatas size={}! AddDatas={}");
      return resChgResult;
    }
    return AnlyCommUtils.getEmptyResult();
  }

  @Override
  public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
    if (datas.isEmpty()) {
      return AnlyCommUtils.getEmptyResult();
    }
    LOG.warn("enter NePonUni method handleResDelete.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
        datas.size(), datas.get(0));
    if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
      ResChgResult resChgResult = new ResChgResult();
      // Gathers the commonuuid of each deleted access NE, read from the property prefixed with the
      // ACCESS_NE type. The set removes duplicates.
      Set<String> neCommonUuids = new HashSet<>(0);
      for (Map<String, Object> data : datas) {
        neCommonUuids.add(AnlyStringUtils
            .valueOf(data.get(AnlyStringUtils.joinString(AnlyResType.ACCESS_NE.getResType().toString(), "commonuuid"))));
      }
      // Fetches the stored PON UNI records whose devUUID is among those NE ids, reading only
      // commonuuid, devUUID and uuid and passing AnlyConstant.PORT_PER_SIZE. The values then get
      // full property names and become the delete list.
      Map<String, Map<String, Object>> map = AnlyQueryUtils
          .queryByIds(INV_RESTYPE.getResType(), neCommonUuids, "devUUID",
              Arrays.asList("commonuuid", "devUUID", "uuid"), AnlyConstant.PORT_PER_SIZE);
      resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, new ArrayList<>(map.values())));
      addLog(resChgResult.getDelDatas(), "exit NePonUni method handleResDelete. DelDatas size={}! DelDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
      ResChgResult resChgResult = new ResChgResult();
      // LTP deletes come from the inherited getDelResultData, and their properties are renamed to
      // full names for this type.
      resChgResult.setDelDatas(PropertyNameUtils.toFullName(INV_RESTYPE, getDelResultData(datas, INV_RESTYPE)));
      addLog(resChgResult.getDelDatas(), "exit NePonUni method handleResDelete. DelDatas size={}! DelDatas={}!");
      return resChgResult;
    }
    return AnlyCommUtils.getEmptyResult();
  }

  @Override
  public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
    if (datas.isEmpty()) {
      return AnlyCommUtils.getEmptyResult();
    }
    LOG.warn("enter NePonUni handleResUpdate. srcResType={}, list size={}, list={}", srcResType, datas.size(),
        datas.get(0));
    ResChgResult resChgResult = new ResChgResult();
    if (Objects.equals(srcResType, AnlyResType.ACCESS_NE.getResType())) {
      resChgResult.setUpdateDatas(AnlyInterfaceUtils.processPortByAccAnlyNe(datas, INV_RESTYPE));
      addLog(resChgResult.getUpdateDatas(), "exit NePonUni method handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_LTP.getResType())) {
      // LTP updates are first converted by the inherited getResultData; only then is the change
      // filter list applied.
      List<Map<String, Object>> resultData = getResultData(datas, INV_RESTYPE);
      List<Map<String, Object>> updateDatas = AnlyCommUtils
          .processUpdateByFilter(resultData, INV_RESTYPE, AnlyConstant.getChangeFilterList());
      resChgResult.setUpdateDatas(updateDatas);
      addLog(resChgResult.getUpdateDatas(), "exit NePonUni method handleResUpdate.UpdateDatas size={}! UpdateDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType.getOwner(), InvModelSource.COLLECTOR)) {
      Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils
          .uniqueIndexAndFilterNull(datas, PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
      resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
      addLog(resChgResult.getUpdateDatas(), "exit NePonUni handleResUpdate. srcResType size={}! UpdateDatas={}!");
      return resChgResult;
    }
    return AnlyCommUtils.getEmptyResult();
  }

  private void addLog(List<Map<String, Object>> listData, String message) {
    LOG.warn(message,
            listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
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

  /**
   * Builds the add list in stages: filter rows and collect parent NE ids, fetch access NE data,
   * fetch a fallback IP if needed, enrich each row, assign ids, then apply the two monitoring
   * passes. An empty list is returned early when no PON row survives the filter.
   */
  private List<Map<String, Object>> builderAddData(List<Map<String, Object>> datas) {
    Set<String> devUuids = new HashSet<>(datas.size());
    List<Map<String, Object>> resultDatas = new ArrayList<>(datas.size());
    filterData(datas, devUuids, resultDatas);
    if (CollectionUtils.isEmpty(resultDatas)) {
      return Collections.emptyList();
    }
    Map<String, Map<String, Object>> neInfoMap = getAccessNeData(devUuids);
    Map<String, Map<String, Object>> neIpMap = new HashMap<>(devUuids.size());
    // The fallback query runs whenever the number of access NEs found differs from the number of
    // parent ids. Example: 3 parent ids with 2 found queries all 3 ids. With 3 of 3 found there is
    // no query and neIpMap stays empty.
    if (neInfoMap.size() != devUuids.size()) {
      neIpMap.putAll(RssQueryUtil.queryRssNeData(devUuids));
    }
    LOG.warn("get neInfo.devUuids:{},neInfoMap:{},neIpMap:{}",
            devUuids.size(), neInfoMap.size(), neIpMap.size());
    int noNeInfo = 0;
    int notScanRole = 0;
    List<Map<String, String>> exidList = new ArrayList<>(datas.size());
    Map<String, Map<String, Object>> interfaceMap = new HashMap<>();
    String ownerType = getResType().getOwner() + "." + getResType().getResType();
    // Each row prefers access NE data, then uses the fallback ipAddress as devIP. A row with
    // neither is counted in noNeInfo and dropped.
    for (Map<String, Object> data : resultDatas) {
      Object devUUID = data.get(RssFixedLtpFiledEnum.REF_PARENT_NE.getKey());
      Map<String, Object> neInfo = neInfoMap.get(devUUID.toString());
      Map<String, Object> rssNeIp = neIpMap.get(devUUID.toString());
      if (neInfo != null) {
        addSetAccessNeData(ownerType, data, neInfo);
      } else if (rssNeIp != null) {
        data.put(ownerType + "." + "devIP", rssNeIp.get("ipAddress"));
      } else {
        noNeInfo++;
        continue;
      }
      // Joins devIP and ponPortName with "/". For example, devIP "d" and ponPortName "p" give
      // "d/p". If either value is missing, Java string concatenation writes "null" in its place.
      data.put(ownerType + "." + "neIpPortName",
          data.get(ownerType + "." + "devIP") + "/" + data.get(ownerType + "." + "ponPortName"));
      Object uuid = data.get(RssFixedLtpFiledEnum.RES_ID.getKey());
      // Rows are keyed by RES_ID, so a later row with the same id replaces an earlier one. The id
      // is also paired with the row's data in exidList.
      interfaceMap.put(uuid.toString(), data);
      addExidList(ownerType, exidList, data, uuid.toString());
    }
    LOG.warn("parse data.datas:{}, noNeInfo:{},notScanRole:{},neInfoMap:{},interfaceSize:{}",
            resultDatas.size(), noNeInfo, notScanRole, neInfoMap.size(), interfaceMap.size());
    // The inherited addSetLongId combines the keyed rows with exidList, and its result map is what
    // the monitoring passes work on.
    Map<String, Map<String, Object>> resultMap = addSetLongId(interfaceMap, exidList, ownerType);
    // 处理监控状态
    MonitoreStatusUtils.processMonitoreStatusByUpd(resultMap, CollectorResType.R90045.getResTypeName(), INV_RESTYPE);
    // Re-keys the rows by their fully qualified dsrcResID for the second, R8004 monitoring pass.
    // The add list is built from this map, not from resultMap.
    Map<String, Map<String, Object>> telemetryMap =
        MonitoreStatusUtils.buildNeedProcessMap(Lists.newArrayList(resultMap.values()),
            PropertyNameUtils.getFullName(INV_RESTYPE, "dsrcResID"));
    MonitoreStatusUtils.processMonitoreStatusByUpd(telemetryMap, CollectorResType.R8004.getResTypeName(), INV_RESTYPE);
    return Lists.newArrayList(telemetryMap.values());
  }

  /**
   * Fills both caller-supplied collections in place. devUuids gets each kept row's parent NE id,
   * deduplicated, and resultDatas gets the kept rows in their input order.
   */
  private void filterData(
      List<Map<String, Object>> datas,
      Set<String> devUuids,
      List<Map<String, Object>> resultDatas) {
    int errorCount = 0;
    int notPonCount = 0;
    for (Map<String, Object> data : datas) {
      Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
      // Keeps only ports whose type is PON_TYPE or PON_NNI_TYPE. A missing type counts as not PON.
      if (PluginAssistUtil.checkNullData(portType) ||
          !(AnlyConstant.PON_TYPE.equals(portType.toString()) || AnlyConstant.PON_NNI_TYPE.equals(portType.toString())
          )) {
        notPonCount++;
        continue;
      }
      Object ltpRole = data.get(RssFixedLtpFiledEnum.LTP_ROLE.getKey());
      // LTP_ROLE is read only for type "1902"; a 1902 port without a role is kept.
      if (AnlyConstant.PON_TYPE.equals(portType.toString())
          && AnlyConstant.LTP_ROLE_NNI.equals(String.valueOf(ltpRole))) {
        notPonCount++;
        continue;
      }
      // Each kept row must carry a parent NE reference, because toString is called on it without a
      // null check.
      Object devUUID = data.get(RssFixedLtpFiledEnum.REF_PARENT_NE.getKey());
      devUuids.add(devUUID.toString());
      resultDatas.add(data);
    }
    LOG.warn("parse data start.datas:{}, errorCount:{},notPonCount:{},devUuids:{},resultData:{}",
            datas.size(), errorCount, notPonCount, devUuids.size(), resultDatas.size());
  }

}
