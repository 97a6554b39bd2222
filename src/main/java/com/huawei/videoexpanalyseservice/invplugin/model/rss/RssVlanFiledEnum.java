/*
 * Pairs RSS FanVLAN field names with qualified keys of the form RSS.FanVLAN plus a dot and the
 * field name. Both strings are read back through getName and getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.rss;

public enum RssVlanFiledEnum {
    NAME("name","RSS.FanVLAN.name"),
    SERVICE_DESC("serviceDesc","RSS.FanVLAN.serviceDesc"),
    VLAN_ATTR("vlanAttr","RSS.FanVLAN.vlanAttr"),
    VLAN_ID("vlanId","RSS.FanVLAN.vlanId"),
    VLAN_TYPE("vlanType","RSS.FanVLAN.vlanType"),
    ALIAS("alias","RSS.FanVLAN.alias"),
    REF_PARENT_NE("refParentNE","RSS.FanVLAN.refParentNE"),
    RES_ID("resId","RSS.FanVLAN.resId"),
    NATIVEID("nativeId","RSS.FanVLAN.nativeId"),
    /**
     * devUuid shares its key with REF_PARENT_NE, so both constants yield RSS.FanVLAN.refParentNE
     * from getKey.
     */
    DEV_UUID("devUuid","RSS.FanVLAN.refParentNE"),






    ;
    String key;
    String name;

    RssVlanFiledEnum(String name, String key) {
        this.name = name;
        this.key =  key;}
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

}
