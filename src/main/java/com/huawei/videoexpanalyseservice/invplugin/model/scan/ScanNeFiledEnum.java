/*
 * Pairs each scanned NE attribute name with a key under the SCAN.NE prefix. It also adds a reverse
 * lookup from a key back to the constant's identifier.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.scan;

public enum ScanNeFiledEnum {
  SHOW_NAME("showName", "SCAN.NE.showName"),
  OS_ROLE_NAME("osRoleName", "SCAN.NE.osRoleName"),
  IP_ADDR("ipAddr", "SCAN.NE.ipAddr"),
  LOCATION("location", "SCAN.NE.location"),
  MAC_ADDRESS("macAddress", "SCAN.NE.macAddress"),
  MANUFACTURER("manufacturer", "SCAN.NE.manufacturer"),
  PRODUCT_TYPE("productType", "SCAN.NE.productType"),
  PRODUCT_VERSION("productVersion", "SCAN.NE.productVersion"),
  REAL_PRODUCT_VERSION("realProductVersion", "SCAN.NE.realProductVersion"),
  DEV_BIG_TYPE_NAME("devBigTypeName", "SCAN.NE.devBigTypeName"),
  OS_SUB_ROLE_NAME("osSubRoleName", "SCAN.NE.osSubRoleName"),
  SOURCE("source", "SCAN.NE.source"),
  NATIVE_SHOW_NAME("nativeShowName", "SCAN.NE.nativeShowName"),
  RES_ID("resId", "SCAN.NE.resId");

  ScanNeFiledEnum(String name, String key) {
    this.name = name;
    this.key = key;
  }

  String name;

  String key;

  /** Returns the constant name whose key matches, or an empty string if none does. */
  public static String getKeyName(String key) {
    // Checks values() in declaration order, and matching is case-sensitive. A null or unmatched
    // key equals no stored key, so the loop ends and "" is returned. The result comes from name(),
    // not the name field: getKeyName("SCAN.NE.ipAddr") gives IP_ADDR rather than ipAddr.
    for (ScanNeFiledEnum model : ScanNeFiledEnum.values()) {
      if (model.key.equals(key)) {
        return model.name();
      }
    }
    return "";
  }

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }
}
