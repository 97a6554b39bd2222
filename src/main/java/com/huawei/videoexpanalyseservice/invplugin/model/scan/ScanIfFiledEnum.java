/*
 * Lists the interface attributes a scan collects, pairing each attribute's field name with a key
 * made of "SCAN.Interface." followed by that same name. Callers read each pair through getName and
 * getKey, and the enum holds no other logic.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.scan;

public enum ScanIfFiledEnum {
  /**
   * Each constant repeats its first argument as the last segment of its key, so SHOW_NAME gives
   * showName and SCAN.Interface.showName, and a new attribute needs both strings kept in step.
   */
  SHOW_NAME("showName", "SCAN.Interface.showName"),
  IF_NAME("ifName", "SCAN.Interface.ifName"),
  PORT_NAME_TRUNK("portNameTrunk", "SCAN.Interface.portNameTrunk"),
  PORT("port", "SCAN.Interface.port"),
  IP_ADDRESS("ipAddress", "SCAN.Interface.ipAddress"),
  IP_ADDRESS_VLAN("ipAddressVlan", "SCAN.Interface.ipAddressVlan"),
  VRF_VALUE("vrfValue", "SCAN.Interface.vrfValue"),
  IF_INDEX("ifIndex", "SCAN.Interface.ifIndex"),
  UIF_INDEX("uifIndex", "SCAN.Interface.uifIndex"),
  TRUNKIF_INDEX("trunkifIndex", "SCAN.Interface.trunkifIndex"),
  TRUNKMEMIF_INDEX("trunkmemifIndex", "SCAN.Interface.trunkmemifIndex"),
  IF_SPEED("ifSpeed", "SCAN.Interface.ifSpeed"),
  IF_HIGH_SPEED("ifHighSpeed", "SCAN.Interface.ifHighSpeed"),
  SUBNET_MASK("subnetMask", "SCAN.Interface.subnetMask"),
  SUBNET_MASK_VLAN("subnetMaskVlan", "SCAN.Interface.subnetMaskVlan"),
  TP_TYPE("tpType", "SCAN.Interface.tpType"),
  DESCRIPTION("description", "SCAN.Interface.description"),
  VLAN_ID("vlanId", "SCAN.Interface.vlanId"),
  HW_L2_VLAN_INDEX("hwL2VlanIndex", "SCAN.Interface.hwL2VlanIndex"),
  HW_VLAN_INDEX("hwVlanIndex", "SCAN.Interface.hwVlanIndex"),
  VLAN_ID_TRUNK("vlanIdTrunk", "SCAN.Interface.vlanIdTrunk"),
  IF_PHYS_ADDRESS("ifPhysAddress", "SCAN.Interface.ifPhysAddress"),
  NATIVE_SHOW_NAME("nativeShowName", "SCAN.Interface.nativeShowName"),
  SOURCE("source", "SCAN.Interface.source"),
  OPER_STATUS("operStatus", "SCAN.Interface.operStatus"),
  ME_ID("meId", "SCAN.Interface.meId"),
  ME_IP("meIp", "SCAN.Interface.meIp"),
  EX_SUB_TYPE_VALUE("exSubTypeValue", "SCAN.Interface.exSubTypeValue"),
  EX_MODULE_TYPE_VALUE("exModuleTypeValue", "SCAN.Interface.exModuleTypeValue"),
  RX_LOW_THRESHOLD("rxLowThreshold", "SCAN.Interface.rxLowThreshold"),
  RX_HIGH_THRESHOLD("rxHighThreshold", "SCAN.Interface.rxHighThreshold"),
  TX_LOW_THRESHOLD("txLowThreshold", "SCAN.Interface.txLowThreshold"),
  TX_HIGH_THRESHOLD("txHighThreshold", "SCAN.Interface.txHighThreshold"),
  RES_ID("resId","SCAN.Interface.resId");

  /**
   * The arguments are stored exactly as given, with no null or format check.
   */
  ScanIfFiledEnum(String name, String key) {
    this.name = name;
    this.key = key;
  }

  /**
   * Package-private, so code in this package can read it directly as well as through getName.
   */
  String name;

  String key;

  public String getKey() {
    return key;
  }

  /**
   * Returns the camel-case field name, not the inherited name(): IF_INDEX gives ifIndex here but
   * IF_INDEX from name().
   */
  public String getName() {
    return name;
  }
}
