/*
 * Pairs each RSS FixedNetworkElement field name with its qualified key, built as
 * RSS.FixedNetworkElement plus a dot and the field name. getName returns the short form and getKey
 * the qualified form.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.rss;

public enum RssFixedNeFiledEnum {

    NAME("name","RSS.FixedNetworkElement.name"),
    ALIAS("alias","RSS.FixedNetworkElement.alias"),
    ROLES("roles","RSS.FixedNetworkElement.roles"),
    IP_ADDRESS("ipAddress","RSS.FixedNetworkElement.ipAddress"),
    LOCATION("location","RSS.FixedNetworkElement.location"),
    MAC("mac","RSS.FixedNetworkElement.mac"),
    MANUFACTURER("manufacturer","RSS.FixedNetworkElement.manufacturer"),
    PRODUCT_NAME("productName","RSS.FixedNetworkElement.productName"),
    VERSION("version","RSS.FixedNetworkElement.version"),
    /**
     * The name and key differ in case here: the name is InterfaceId while the key ends in
     * interfaceId. Callers matching by name must use the capitalised form.
     */
    INTERFACEID("InterfaceId","RSS.FixedNetworkElement.interfaceId"),
    DETAIL_DEV_TYPE_NAME("detailDevTypeName","RSS.FixedNetworkElement.detailDevTypeName"),
    /**
     * The SNMP prefix stays in both strings, as SNMP.devSysName and
     * RSS.FixedNetworkElement.SNMP.devSysName.
     */
    DEV_SYS_NAME("SNMP.devSysName","RSS.FixedNetworkElement.SNMP.devSysName"),
    NATIVEID("nativeId","RSS.FixedNetworkElement.nativeId"),
    CREATE_TIME("createTime","RSS.FixedNetworkElement.createTime"),
    RES_ID("resId","RSS.FixedNetworkElement.resId");






    ;
    String key;
    String name;

    /**
     * Argument order is name, then key.
     */
    RssFixedNeFiledEnum(String name, String key) {
        this.name = name;
        this.key =  key;}
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }


}
