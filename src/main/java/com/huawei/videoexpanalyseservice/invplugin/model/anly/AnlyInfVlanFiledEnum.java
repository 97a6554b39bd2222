/*
 * Enumerates the fields of an InfVlan record, which pairs interface data with VLAN data: each
 * constant stores a short field name and a key formed as "ANLY.InfVlan." plus that name, read back
 * through getName and getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 接口类说明: 接口VLAN关联关系字段枚举
 */
public enum AnlyInfVlanFiledEnum {
    RES_INS_ID("res_ins_id"
            ,"ANLY.InfVlan.res_ins_id"),
    DSRC_RES_ID("dsrcResID"
            ,"ANLY.InfVlan.dsrcResID"),
    SHOW_NAME("showName"
            ,"ANLY.InfVlan.showName"),
    DSRC_ID("dsrcID"
            ,"ANLY.InfVlan.dsrcID"),
    UUID("uuid"
            ,"ANLY.InfVlan.uuid"),
    ISMONITORED("ismonitored"
            ,"ANLY.InfVlan.ismonitored"),
    DEV_ID("devID"
            ,"ANLY.InfVlan.devID"),
    DEV_NAME("devName"
            ,"ANLY.InfVlan.devName"),
    IF_NAME("ifName"
            ,"ANLY.InfVlan.ifName"),
    IF_ID("ifID"
            ,"ANLY.InfVlan.ifID"),
    IF_SPEED("ifSpeed"
            ,"ANLY.InfVlan.ifSpeed"),
    /**
     * The constant is IF_DESCR but the stored name is "ifDesr", so getName and getKey use
     * "ifDesr".
     */
    IF_DESCR("ifDesr"
            ,"ANLY.InfVlan.ifDesr"),
    IF_INDEX("ifIndex"
            ,"ANLY.InfVlan.ifIndex"),
    TAG_TYPE("tagType"
            ,"ANLY.InfVlan.tagType"),
    VLAN_ID("vlanID"
            ,"ANLY.InfVlan.vlanID"),
    /**
     * Spelled "devIP" with a capital P, as in the ONU, NEInterface and PONUNI enums, while
     * Access_CP uses "devIp"; string matches are case sensitive.
     */
    DEV_IP("devIP"
            ,"ANLY.InfVlan.devIP"),
    IP_ADDRESS("ipAddress"
            ,"ANLY.InfVlan.ipAddress"),
    MEMBER_PORT_LIST("memberPortList"
            ,"ANLY.InfVlan.memberPortList"),
    DEV_UUID("devUUID"
            ,"ANLY.InfVlan.devUUID"),
    DOMAIN_TYPE("domainType"
            ,"ANLY.InfVlan.domainType"),
    SOLUTION_TYPE("solutionType"
            ,"ANLY.InfVlan.solutionType"),
    COMMONUUID("commonuuid"
            ,"ANLY.InfVlan.commonuuid");

    /**
     * Field name returned by getName, distinct from Enum.name().
     */
    String name;

    String key;

    AnlyInfVlanFiledEnum(String name, String key) {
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
