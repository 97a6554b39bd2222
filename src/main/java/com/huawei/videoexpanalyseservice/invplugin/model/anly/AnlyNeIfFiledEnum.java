/*
 * Lists the fields of an NEInterface record as enum constants, each holding a short field name and
 * a key made by putting "ANLY.NEInterface." before it; getName gives the bare name and getKey the
 * qualified one. Unlike the device enums it has no dsrcResID or dsrcID names. It carries the
 * device fields devID, devIP, devName and devUUID alongside the interface fields.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 类说明: AnlyNeIfFiledEnum字段枚举
 */
public enum AnlyNeIfFiledEnum {

    RES_INS_ID("res_ins_id"
            ,"ANLY.NEInterface.res_ins_id"),
    SHOW_NAME("showName"
            ,"ANLY.NEInterface.showName"),
    UUID("uuid"
            ,"ANLY.NEInterface.uuid"),
    ISMONITORED("ismonitored"
            ,"ANLY.NEInterface.ismonitored"),
    DEV_ID("devID"
            ,"ANLY.NEInterface.devID"),
    PRODUCT_TYPE("productType"
            ,"ANLY.NEInterface.productType"),
    OS_VERSION("osVersion"
            ,"ANLY.NEInterface.osVersion"),
    PRODUCT_VERSION("productVersion"
            ,"ANLY.NEInterface.productVersion"),
    DEV_IP("devIP"
            ,"ANLY.NEInterface.devIP"),
    DEV_NAME("devName"
            ,"ANLY.NEInterface.devName"),
    IP_ADDRESS("ipAddress"
            ,"ANLY.NEInterface.ipAddress"),
    VRF("vrf"
            ,"ANLY.NEInterface.vrf"),
    /**
     * Two index names sit side by side, ifIndex and portIfIndex, each with its own key.
     */
    IF_INDEX("ifIndex"
            ,"ANLY.NEInterface.ifIndex"),
    PORT_IF_INDEX("portIfIndex"
            ,"ANLY.NEInterface.portIfIndex"),
    DOMAIN_TYPE("domainType"
            ,"ANLY.NEInterface.domainType"),
    SOLUTION_TYPE("solutionType"
            ,"ANLY.NEInterface.solutionType"),
    REMARK("remark"
            ,"ANLY.NEInterface.remark"),
    IF_SPEED("ifSpeed"
            ,"ANLY.NEInterface.ifSpeed"),
    SUBNET_MASK("subnetMask"
            ,"ANLY.NEInterface.subnetMask"),
    IF_TYPE("ifType"
            ,"ANLY.NEInterface.ifType"),
    DESCRIPTION("description"
            ,"ANLY.NEInterface.description"),
    /**
     * The name is all lower case, "vlanid", while the InfVlan enum spells the same word "vlanID";
     * string matches are case sensitive.
     */
    VLANID("vlanid"
            ,"ANLY.NEInterface.vlanid"),
    MAC_ADDRESS("macAddress"
            ,"ANLY.NEInterface.macAddress"),
    NATIVE_NAME("nativeName"
            ,"ANLY.NEInterface.nativeName"),
    SOURCE("source"
            ,"ANLY.NEInterface.source"),
    PORT_TYPE("portType"
            ,"ANLY.NEInterface.portType"),
    ADMIN_STATUS("adminStatus"
            ,"ANLY.NEInterface.adminStatus"),
    OPER_STATUS("operStatus"
            ,"ANLY.NEInterface.operStatus"),
    DEV_UUID("devUUID"
            ,"ANLY.NEInterface.devUUID"),
    LTP_ROLE("ltpRole"
            ,"ANLY.NEInterface.ltpRole"),
    /**
     * Same name "ponPortName" as in the PONUNI enum, told apart only by the key prefix.
     */
    PON_PORT_NAME("ponPortName"
            ,"ANLY.NEInterface.ponPortName"),
    CARD_ID("cardID"
            ,"ANLY.NEInterface.cardID"),
    COMMONUUID("commonuuid"
            ,"ANLY.NEInterface.commonuuid");


    /**
     * Bare field name returned by getName; Enum.name() instead gives identifiers such as
     * MAC_ADDRESS.
     */
    String name;

    /**
     * Qualified key, e.g. ANLY.NEInterface.macAddress.
     */
    String key;

    AnlyNeIfFiledEnum(String name, String key) {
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
