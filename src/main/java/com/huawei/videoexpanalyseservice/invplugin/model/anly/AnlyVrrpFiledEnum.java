/*
 * Lists the VRRP fields as constants in the same name-and-key shape as the VLAN field enum, each
 * key being the name with "ANLY.Vrrp." in front. This prefix is cased differently from
 * "ANLY.VLAN.", and string comparison is case-sensitive, so keys from the two enums must each be
 * matched exactly as written.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * ANLY对象vrrp字段枚举
 */
public enum AnlyVrrpFiledEnum {
    RES_INS_ID("res_ins_id", "ANLY.Vrrp.res_ins_id"),
    DSRC_RES_ID("dsrcResID", "ANLY.Vrrp.dsrcResID"),
    SHOW_NAME("showName", "ANLY.Vrrp.showName"),
    DSRC_ID("dsrcID", "ANLY.Vrrp.dsrcID"),
    UUID("uuid", "ANLY.Vrrp.uuid"),
    ISMONITORED("ismonitored", "ANLY.Vrrp.ismonitored"),
    DEV_ID("devID", "ANLY.Vrrp.devID"),
    DEV_IP("devIP", "ANLY.Vrrp.devIP"),
    DEV_NAME("devName", "ANLY.Vrrp.devName"),
    IF_INDEX("ifIndex", "ANLY.Vrrp.ifIndex"),
    /**
     * Both the name and the key keep the mixed case of "vrrpOPerVrid" unchanged, giving the key
     * "ANLY.Vrrp.vrrpOPerVrid".
     */
    VRRP_OPER_VRID("vrrpOPerVrid", "ANLY.Vrrp.vrrpOPerVrid"),
    VIRTUAL_MAC_ADDR("virtualMacAddr", "ANLY.Vrrp.virtualMacAddr"),
    OPER_STATE("operState", "ANLY.Vrrp.operState"),
    OPER_MASTER_IP_ADDR("operMasterIpAddr", "ANLY.Vrrp.operMasterIpAddr"),
    DEV_UUID("devUUID", "ANLY.Vrrp.devUUID"),
    SOLUTION_TYPE("solutionType", "ANLY.Vrrp.solutionType"),
    COMMONUUID("commonuuid", "ANLY.Vrrp.commonuuid");
    String name;
    String key;

    AnlyVrrpFiledEnum(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }
}
