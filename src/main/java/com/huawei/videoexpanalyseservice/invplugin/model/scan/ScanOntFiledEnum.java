/*
 * Pairs each scanned ONT attribute name with a key under the SCAN.Ont prefix, read through getName
 * and getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.scan;

public enum ScanOntFiledEnum {
  IF_INDEX("ifIndex", "SCAN.Ont.ifIndex"),
  AUTH_TYPE("authType", "SCAN.Ont.authType"),
  MANUFACTURER("manufacturer", "SCAN.Ont.manufacturer"),
  ONU_FORM("onuForm", "SCAN.Ont.onuForm"),
  ONU_TYPE("onuType", "SCAN.Ont.onuType"),
  SOFTWARE_VERSION("softwareVersion", "SCAN.Ont.softwareVersion"),
  ALIAS_NAME_LIST("aliasNameList", "SCAN.Ont.aliasNameList"),
  /**
   * The long constants are split across two lines only for width. Their keys still follow the
   * prefix-plus-name pattern, e.g. SCAN.Ont.hwXponOntDdmInfoExModuleType.
   */
  HW_XPON_ONT_DDM_INFO_EX_MODULE_TYPE(
      "hwXponOntDdmInfoExModuleType", "SCAN.Ont.hwXponOntDdmInfoExModuleType"),
  HW_XPON_ONT_DDM_INFO_EX_SUB_TYPE(
      "hwXponOntDdmInfoExSubType", "SCAN.Ont.hwXponOntDdmInfoExSubType"),
  RANGING("ranging", "SCAN.Ont.ranging"),
  PASSWORD("password", "SCAN.Ont.password"),
  SN("sn", "SCAN.Ont.sn"),
  LOID("loid", "SCAN.Ont.loid"),
  ME_ID("meId", "SCAN.Ont.meId"),
  ME_IP("meIp", "SCAN.Ont.meIp"),
  HW_EPON_DEVICE_REG_ONT_MAC(
      "hwEponDeviceRegOntMac", "SCAN.Ont.hwEponDeviceRegOntMac"),
  RES_ID("resId","SCAN.Ont.resId");

  ScanOntFiledEnum(String name, String key) {
    this.name = name;
    this.key = key;
  }

  String name;

  String key;

  public String getKey() {
    return key;
  }

  /**
   * Returns the stored camel-case name, such as aliasNameList for ALIAS_NAME_LIST, not the
   * constant identifier.
   */
  public String getName() {
    return name;
  }
}
