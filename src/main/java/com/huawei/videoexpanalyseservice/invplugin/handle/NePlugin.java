/*
 * Turns batches of inventory changes into add, delete and update lists for the analysis NE
 * resource type, choosing a branch by the source type: RssResType.FIXED_NETWORK_ELEMENT,
 * ScanResType.NE or AnlyResType.NE. For adds, rows are filtered, keyed into a map so a later row
 * with the same id replaces an earlier one, run through AreaUtils.processAreaByUpd, and returned
 * as the add list. Deletes and updates go to the AnlyMapUtils and AnlyCommUtils helpers. Relation
 * changes, empty input and unmatched source types all return AnlyCommUtils.getEmptyResult(). Apart
 * from the static target type and logger, the class holds no state, so calls may come in any
 * order.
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
import com.huawei.videoexpanalyseservice.invplugin.common.AreaUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PropertyNameUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.ScanResType;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanNeFiledEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NePlugin implements IResChgHandler {

  /**
   * Target type of every result. getResType returns it, PropertyNameUtils builds fully qualified
   * property names from it, and it is passed to area processing.
   */
  private static final InvResType INV_RESTYPE = new InvResType(InvModelSource.ANLY,
      AnlyResType.NE.getResTypeName());

  private static final Logger LOG = LoggerFactory.getLogger(NePlugin.class);

  public NePlugin() {
    LOG.warn("init fastresolve NePlugin");
  }

  @Override
  public InvResType getResType() {
    return INV_RESTYPE;
  }

  @Override
  public ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas) {
    // CollectionUtils.isEmpty also treats null as empty, so the datas.get(0) in the log below
    // always has an element to read.
    if (CollectionUtils.isEmpty(datas)) {
      return AnlyCommUtils.getEmptyResult();
    }
    LOG.warn("enter NE method handleResAdd.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
        datas.size(), datas.get(0));
    ResChgResult resChgResult = new ResChgResult();
    if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_ELEMENT.getResType())) {
      builderRssAddData(datas, resChgResult);
      addLog(resChgResult.getAddDatas(), "exit NE method handleResAdd. AddDatas size={}! AddDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType, ScanResType.NE.getResType())) {
      builderScanAddData(datas, resChgResult);
      addLog(resChgResult.getAddDatas(), "exit NE method handleResAdd. AddDatas size={}! AddDatas={}!");
      return resChgResult;
    }
    return AnlyCommUtils.getEmptyResult();
  }

  /**
   * Drops rows whose IP address fails PluginAssistUtil.checkNullData and keys the rest by
   * String.valueOf(commonuuid). Example: rows (A, ip), (A, ip), (B, no ip) give one add entry, the
   * second A, and notIpAddress = 1. A missing uuid becomes the key "null", so all such rows
   * collapse into one entry.
   */
  private void builderRssAddData(List<Map<String, Object>> datas, ResChgResult resChgResult) {
    int notIpAddress = 0;
    Map<String, Map<String, Object>> resultData = new HashMap<>();
    for (Map<String, Object> data : datas) {
      Object ipAddress = data.get(AnlyNeFiledEnum.IP_ADDRESS.getKey());
      if (PluginAssistUtil.checkNullData(ipAddress)) {
        notIpAddress++;
        continue;
      }
      resultData.put(String.valueOf(data.get(AnlyNeFiledEnum.COMMONUUID.getKey())), data);
    }
    LOG.warn("NE method handleResAdd.notIpAddress{}", notIpAddress);
    // Area processing runs on the keyed map before its values are copied into the add list, so the
    // list reflects whatever the processing leaves in the map.
    AreaUtils.processAreaByUpd(resultData, INV_RESTYPE);
    resChgResult.setAddDatas(Lists.newArrayList(resultData.values()));
  }

  /**
   * Keys scan rows by String.valueOf(RES_ID) and skips any row whose role or sub-role is in
   * AnlyNeUtils.getAccessRoleNe(). Rows with the same id keep only the last one.
   */
  private void builderScanAddData(List<Map<String, Object>> datas, ResChgResult resChgResult) {
    int notScanRole = 0;
    Map<String, Map<String, Object>> resultData = new HashMap<>();
    for (Map<String, Object> data : datas) {
      String uuid = String.valueOf(data.get(ScanNeFiledEnum.RES_ID.getKey()));
      Object deviceRole = data.get(ScanNeFiledEnum.OS_ROLE_NAME.getKey());
      Object subDeviceRole = data.get(ScanNeFiledEnum.OS_SUB_ROLE_NAME.getKey());
      // A match on either the role or the sub-role skips the row. Because of the && order,
      // toString is only called after checkData has passed for that value.
      if ((PluginAssistUtil.checkData(deviceRole) && AnlyNeUtils.getAccessRoleNe().contains(deviceRole.toString())
              || (PluginAssistUtil.checkData(subDeviceRole) &&
              AnlyNeUtils.getAccessRoleNe().contains(subDeviceRole.toString())))) {
        notScanRole++;
        continue;
      }
      resultData.put(uuid, data);
    }
    AreaUtils.processAreaByUpd(resultData, INV_RESTYPE);
    resChgResult.setAddDatas(Lists.newArrayList(resultData.values()));
    LOG.warn("NE method handleResAdd.notScanRole:{}", notScanRole);
  }

  @Override
  public ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas) {
    if (CollectionUtils.isEmpty(datas)) {
      return AnlyCommUtils.getEmptyResult();
    }
    LOG.warn("enter NE method handleResDelete.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
        datas.size(), datas.get(0));
    // Indexes the rows by the fully qualified commonuuid property and deletes the map's values, so
    // rows that share a key produce a single delete.
    if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_ELEMENT.getResType())) {
      Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils
          .uniqueIndexAndFilterNull(datas, PropertyNameUtils.getFullName(INV_RESTYPE, "commonuuid"));
      ResChgResult resChgResult = new ResChgResult();
      resChgResult.setDelDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
      addLog(resChgResult.getDelDatas(), "exit NE method handleResDelete. DelDatas size={}! DelDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType, ScanResType.NE.getResType())) {
      // Scan-source deletes are derived by AnlyCommUtils.getNoRssResultData for this target type.
      List<Map<String, Object>> resultData = AnlyCommUtils.getNoRssResultData(datas, INV_RESTYPE);
      ResChgResult resChgResult = new ResChgResult();
      resChgResult.setDelDatas(resultData);
      addLog(resChgResult.getDelDatas(), "exit NE method handleResDelete. DelDatas size={}! DelDatas={}!");
      return resChgResult;
    }
    return AnlyCommUtils.getEmptyResult();
  }

  @Override
  public ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas) {
    if (CollectionUtils.isEmpty(datas)) {
      return AnlyCommUtils.getEmptyResult();
    }
    LOG.warn("enter NE method handleResUpdate.srcResType={}! size={}! srcKeyValueMaps={}!", srcResType,
        datas.size(), datas.get(0));
    // Only changes that pass AnlyConstant.getChangeFilterList() become updates.
    // processUpdateByFilter decides how the filter is applied.
    if (Objects.equals(srcResType, RssResType.FIXED_NETWORK_ELEMENT.getResType())) {
      List<Map<String, Object>> updateDatas = AnlyCommUtils
          .processUpdateByFilter(datas, INV_RESTYPE, AnlyConstant.getChangeFilterList());
      ResChgResult resChgResult = new ResChgResult();
      resChgResult.setUpdateDatas(updateDatas);
      addLog(resChgResult.getUpdateDatas(), "exit NE method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType, ScanResType.NE.getResType())) {
      List<Map<String, Object>> resultData = AnlyCommUtils.getNoRssResultData(datas, INV_RESTYPE);
      ResChgResult resChgResult = new ResChgResult();
      resChgResult.setUpdateDatas(resultData);
      addLog(resChgResult.getUpdateDatas(), "exit NE method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
      return resChgResult;
    } else if (Objects.equals(srcResType, AnlyResType.NE.getResType())) {
      Map<Object, Map<String, Object>> commonUuid2KeyValues = AnlyMapUtils
          .uniqueIndexAndFilterNull(datas, PropertyNameUtils.getFullName(INV_RESTYPE, "res_ins_id"));
      ResChgResult resChgResult = new ResChgResult();
      resChgResult.setUpdateDatas(Lists.newArrayList(commonUuid2KeyValues.values()));
      addLog(resChgResult.getUpdateDatas(), "exit NE method handleResUpdate. UpdateDatas size={}! UpdateDatas={}!");
      return resChgResult;
    }
    return AnlyCommUtils.getEmptyResult();
  }

  /**
   * Logs the list size and its first element, or "[]" when the list is empty. listData must be
   * non-null because size() is read before the emptiness check.
   */
  private void addLog(List<Map<String, Object>> listData, String message) {
    LOG.warn(message,
            listData.size(), CollectionUtil.isEmpty(listData) ? "[]" : listData.get(0));
  }

  /**
   * Relation changes never affect NE rows. All three relation handlers return the empty result.
   */
  @Override
  public ResChgResult handleRelationAdd(InvRelationType invRelationType, List<InvRelationModel> relations) {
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


}
