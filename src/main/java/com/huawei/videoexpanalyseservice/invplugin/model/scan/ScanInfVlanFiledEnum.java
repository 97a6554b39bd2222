/*
 * Pairs each scan attribute name with its key under the SCAN.InfVlan prefix, exposed through
 * getName and getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.scan;

public enum ScanInfVlanFiledEnum {
  ME_ID("meId", "SCAN.InfVlan.meId"),
  ME_IP("meIp", "SCAN.InfVlan.meIp"),
  VLAN_ID("vlanId", "SCAN.InfVlan.vlanId"),
  TAG_TYPE("tagType", "SCAN.InfVlan.tagType"),
  /**
   * The key repeats the short name as given, so IDX maps to idx and SCAN.InfVlan.idx.
   */
  IDX("idx", "SCAN.InfVlan.idx"),
  REF_PARENT_NE("refParentNE", "SCAN.InfVlan.refParentNE"),
  RES_ID("resId","SCAN.InfVlan.resId");

  ScanInfVlanFiledEnum(String name, String key) {
    this.name = name;
    this.key = key;
  }

  String name;

  String key;

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

}
