/*
 * Defines the fields of an NE record as enum constants; each keeps a short field name and a key
 * that prefixes it with "ANLY.NE.". Callers use getName for the bare form and getKey for the
 * qualified one. The names up to softwareVersion match the Access_NE field enum in the same order.
 * After them NE has subDeviceRole, source, nativeName and sccName instead of userLabel, the PON
 * counters and the uplink fields. Both enums include area1 to area3, domainType, solutionType and
 * commonuuid.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 类说明: AnlyNeFiledEnum字段枚举
 */
public enum AnlyNeFiledEnum {
    RES_INS_ID("res_ins_id"
            ,"ANLY.NE.res_ins_id"),
    DSRC_RES_ID("dsrcResID"
            ,"ANLY.NE.dsrcResID"),
    SHOW_NAME("showName"
            ,"ANLY.NE.showName"),
    DSRC_ID("dsrcID"
            ,"ANLY.NE.dsrcID"),
    UUID("uuid"
            ,"ANLY.NE.uuid"),
    ISMONITORED("ismonitored"
            ,"ANLY.NE.ismonitored"),
    ADMIN_STATUS("adminStatus"
            ,"ANLY.NE.adminStatus"),
    ALIAS_NAME_LIST("aliasNameList"
            ,"ANLY.NE.aliasNameList"),
    COMMUNICATION_STATE("communicationState"
            ,"ANLY.NE.communicationState"),
    CREATETIME("createtime"
            ,"ANLY.NE.createtime"),
    DESCRIPTION("description"
            ,"ANLY.NE.description"),
    DEVICE_ROLE("deviceRole"
            ,"ANLY.NE.deviceRole"),
    IP_ADDRESS("ipAddress"
            ,"ANLY.NE.ipAddress"),
    LOCATION("location"
            ,"ANLY.NE.location"),
    MAC("mac"
            ,"ANLY.NE.mac"),
    MANUFACTURER("manufacturer"
            ,"ANLY.NE.manufacturer"),
    PRODUCT_NAME("productName"
            ,"ANLY.NE.productName"),
    OS_VERSION("osVersion"
            ,"ANLY.NE.osVersion"),
    PRODUCT_VERSION("productVersion"
            ,"ANLY.NE.productVersion"),
    SERVICE_ADDRESS("serviceAddress"
            ,"ANLY.NE.serviceAddress"),
    TYPE_ID("typeId"
            ,"ANLY.NE.typeId"),
    NE_ROLE("ne_Role"
            ,"ANLY.NE.ne_Role"),
    SOFTWARE_VERSION("softwareVersion"
            ,"ANLY.NE.softwareVersion"),
    SUB_DEVICE_ROLE("subDeviceRole"
            ,"ANLY.NE.subDeviceRole"),
    SOURCE("source"
            ,"ANLY.NE.source"),
    NATIVE_NAME("nativeName"
            ,"ANLY.NE.nativeName"),
    SCC_NAME("sccName"
            ,"ANLY.NE.sccName"),
    AREA1("area1"
            ,"ANLY.NE.area1"),
    AREA2("area2"
            ,"ANLY.NE.area2"),
    AREA3("area3"
            ,"ANLY.NE.area3"),
    DOMAIN_TYPE("domainType"
            ,"ANLY.NE.domainType"),
    SOLUTION_TYPE("solutionType"
            ,"ANLY.NE.solutionType"),
    COMMONUUID("commonuuid"
            ,"ANLY.NE.commonuuid");

    /**
     * Bare field name; getName returns it, whereas Enum.name() returns the identifier such as
     * SCC_NAME.
     */
    String name;

    /**
     * Qualified key, e.g. ANLY.NE.sccName for SCC_NAME.
     */
    String key;

    AnlyNeFiledEnum(String name, String key) {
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
