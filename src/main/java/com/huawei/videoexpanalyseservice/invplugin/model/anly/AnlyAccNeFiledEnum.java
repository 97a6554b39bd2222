/*
 * Lists the fields of an Access_NE record as enum constants, each holding a short field name and a
 * key built by putting "ANLY.Access_NE." before that name. Code elsewhere gets the bare name from
 * getName and the qualified form from getKey. The constructor only stores both strings, so the
 * order of calls does not matter. Several names also appear in the Access_CP and NE field enums,
 * and only the prefix in the key separates them.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 类说明: AnlyAccNeFiledEnum字段枚举
 */
public enum AnlyAccNeFiledEnum {
    RES_INS_ID("res_ins_id"
            , "ANLY.Access_NE.res_ins_id"),
    DSRC_RES_ID("dsrcResID"
            , "ANLY.Access_NE.dsrcResID"),
    SHOW_NAME("showName"
            , "ANLY.Access_NE.showName"),
    DSRC_ID("dsrcID"
            , "ANLY.Access_NE.dsrcID"),
    UUID("uuid"
            , "ANLY.Access_NE.uuid"),
    ISMONITORED("ismonitored"
            , "ANLY.Access_NE.ismonitored"),
    ADMIN_STATUS("adminStatus"
            , "ANLY.Access_NE.adminStatus"),
    ALIAS_NAME_LIST("aliasNameList"
            , "ANLY.Access_NE.aliasNameList"),
    COMMUNICATION_STATE("communicationState"
            , "ANLY.Access_NE.communicationState"),
    CREATETIME("createtime"
            , "ANLY.Access_NE.createtime"),
    DESCRIPTION("description"
            , "ANLY.Access_NE.description"),
    DEVICE_ROLE("deviceRole"
            , "ANLY.Access_NE.deviceRole"),
    IP_ADDRESS("ipAddress"
            , "ANLY.Access_NE.ipAddress"),
    LOCATION("location"
            , "ANLY.Access_NE.location"),
    MAC("mac"
            , "ANLY.Access_NE.mac"),
    MANUFACTURER("manufacturer"
            , "ANLY.Access_NE.manufacturer"),
    PRODUCT_NAME("productName"
            , "ANLY.Access_NE.productName"),
    OS_VERSION("osVersion"
            , "ANLY.Access_NE.osVersion"),
    PRODUCT_VERSION("productVersion"
            , "ANLY.Access_NE.productVersion"),
    SERVICE_ADDRESS("serviceAddress"
            , "ANLY.Access_NE.serviceAddress"),
    TYPE_ID("typeId"
            , "ANLY.Access_NE.typeId"),
    /**
     * The name mixes an underscore with a capital, "ne_Role", and must be matched in that exact
     * case.
     */
    NE_ROLE("ne_Role"
            , "ANLY.Access_NE.ne_Role"),
    SOFTWARE_VERSION("softwareVersion"
            , "ANLY.Access_NE.softwareVersion"),
    USER_LABEL("userLabel"
            , "ANLY.Access_NE.userLabel"),
    /**
     * From here through CLASSCRATIO the names are upper case and equal the constant identifiers,
     * so for these getName and Enum.name() return the same text; for the other constants they
     * differ.
     */
    TOTALPONNUM("TOTALPONNUM"
            , "ANLY.Access_NE.TOTALPONNUM"),
    USEDPONNUM("USEDPONNUM"
            , "ANLY.Access_NE.USEDPONNUM"),
    FREEPONNUM("FREEPONNUM"
            , "ANLY.Access_NE.FREEPONNUM"),
    PONUSEDRATIO("PONUSEDRATIO"
            , "ANLY.Access_NE.PONUSEDRATIO"),
    CLASSBPONNUM("CLASSBPONNUM"
            , "ANLY.Access_NE.CLASSBPONNUM"),
    CLASSBRATIO("CLASSBRATIO"
            , "ANLY.Access_NE.CLASSBRATIO"),
    CLASSCPONNUM("CLASSCPONNUM"
            , "ANLY.Access_NE.CLASSCPONNUM"),
    CLASSCRATIO("CLASSCRATIO"
            , "ANLY.Access_NE.CLASSCRATIO"),
    USER_DEFINED("userDefined"
            , "ANLY.Access_NE.userDefined"),
    USE_TYPE("useType"
            , "ANLY.Access_NE.useType"),
    AREA1("area1"
            , "ANLY.Access_NE.area1"),
    AREA2("area2"
            , "ANLY.Access_NE.area2"),
    AREA3("area3"
            , "ANLY.Access_NE.area3"),
    UPLINK_INTERFACES_NUM("uplinkInterfacesNum"
            , "ANLY.Access_NE.uplinkInterfacesNum"),
    UPLINK_INTERFACE_TOTAL_BANDWIDTH("uplinkInterfaceTotalBandwidth"
            , "ANLY.Access_NE.uplinkInterfaceTotalBandwidth"),
    DOMAIN_TYPE("domainType"
            , "ANLY.Access_NE.domainType"),
    SOLUTION_TYPE("solutionType"
            , "ANLY.Access_NE.solutionType"),
    COMMONUUID("commonuuid"
            , "ANLY.Access_NE.commonuuid");

    /**
     * Bare field name; Enum.name() is a different value and returns the identifier, e.g.
     * IP_ADDRESS rather than ipAddress.
     */
    String name;

    /**
     * Name with the Access_NE prefix, e.g. ANLY.Access_NE.ipAddress.
     */
    String key;

    AnlyAccNeFiledEnum(String name, String key) {
        this.name = name;
        this.key = key;
    }

    /**
     * Returns the prefixed key, which keeps this uuid apart from the uuid fields of the other
     * record types.
     */
    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }
}
