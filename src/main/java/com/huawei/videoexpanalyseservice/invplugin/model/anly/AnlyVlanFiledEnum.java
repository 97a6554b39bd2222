/*
 * Lists the VLAN fields as constants, each pairing a plain field name with a lookup key that
 * callers read through getName and getKey. In every constant the key is the name with "ANLY.VLAN."
 * in front, so DEV_IP holds "devIP" and "ANLY.VLAN.devIP".
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * ANLY对象Vlan字段枚举
 */
public enum AnlyVlanFiledEnum {
    RES_INS_ID("res_ins_id", "ANLY.VLAN.res_ins_id"),
    DSRC_RES_ID("dsrcResID", "ANLY.VLAN.dsrcResID"),
    SHOW_NAME("showName", "ANLY.VLAN.showName"),
    DSRC_ID("dsrcID", "ANLY.VLAN.dsrcID"),
    UUID("uuid", "ANLY.VLAN.uuid"),
    ISMONITORED("ismonitored", "ANLY.VLAN.ismonitored"),
    DEV_ID("devID", "ANLY.VLAN.devID"),
    SERVICE_DESC("serviceDesc", "ANLY.VLAN.serviceDesc"),
    VLAN_ATTR("vlanAttr", "ANLY.VLAN.vlanAttr"),
    VLAN_ID("vlanID", "ANLY.VLAN.vlanID"),
    VLAN_TYPE("vlanType", "ANLY.VLAN.vlanType"),
    ALIAS_NAME_LIST("aliasNameList", "ANLY.VLAN.aliasNameList"),
    USER_LABEL("userLabel", "ANLY.VLAN.userLabel"),
    USE_TYPE("useType", "ANLY.VLAN.useType"),
    USER_DEFINED("userDefined", "ANLY.VLAN.userDefined"),
    SERVICE_ID("serviceID", "ANLY.VLAN.serviceID"),
    SERVICE_TYPE("serviceType", "ANLY.VLAN.serviceType"),
    DEV_NAME("devName", "ANLY.VLAN.devName"),
    AREA1("area1", "ANLY.VLAN.area1"),
    AREA2("area2", "ANLY.VLAN.area2"),
    AREA3("area3", "ANLY.VLAN.area3"),
    DOMAIN_TYPE("domainType", "ANLY.VLAN.domainType"),
    SOLUTION_TYPE("solutionType", "ANLY.VLAN.solutionType"),
    DEV_IP("devIP", "ANLY.VLAN.devIP"),
    DEV_UUID("devUUID", "ANLY.VLAN.devUUID"),
    COMMONUUID("commonuuid", "ANLY.VLAN.commonuuid");
    String name;
    String key;

    /**
     * Stores the pair exactly as given and adds no prefix itself, so each key string is spelled
     * out in full in its constant.
     */
    AnlyVlanFiledEnum(String name, String key) {
        this.name = name;
        this.key = key;
    }

    /**
     * Returns the prefixed form, for example "ANLY.VLAN.vlanID" for VLAN_ID, while getName returns
     * "vlanID".
     */
    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }
}
