/*
 * Pairs each scanned VRRP attribute name with a key under the SCAN.Vrrp prefix, exposed through
 * getName and getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.scan;

public enum ScanVrrpFiledEnum {
  VRRP_OPER_VR_ID("vrrpOperVrId", "SCAN.Vrrp.vrrpOperVrId"),
  IF_INDEX("ifIndex", "SCAN.Vrrp.ifIndex"),
  VIRTUAL_MAC_ADDR("virtualMacAddr", "SCAN.Vrrp.virtualMacAddr"),
  OPER_STATE("operState", "SCAN.Vrrp.operState"),
  OPER_MASTER_IP_ADDR("operMasterIpAddr", "SCAN.Vrrp.operMasterIpAddr"),
  ME_ID("meId", "SCAN.Vrrp.meId"),
  ME_IP("meIp", "SCAN.Vrrp.meIp"),
  /**
   * ME_ID, ME_IP and RES_ID use the same names as in the other scan enums and differ only in the
   * SCAN.Vrrp key prefix.
   */
  RES_ID("resId", "SCAN.Vrrp.resId");

  ScanVrrpFiledEnum(String name, String key) {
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
