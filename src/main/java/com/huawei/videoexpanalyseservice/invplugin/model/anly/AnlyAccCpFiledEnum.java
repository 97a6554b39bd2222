/*
 * Names the fields of an Access_CP record: each constant pairs a short field name with a key that
 * puts "ANLY.Access_CP." before that name, and callers read the pair back through getName and
 * getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 类说明: Access_CP字段枚举
 */
public enum AnlyAccCpFiledEnum {
    RES_INS_ID("res_ins_id"
            ,"ANLY.Access_CP.res_ins_id"),
    DSRC_RES_ID("dsrcResID"
            ,"ANLY.Access_CP.dsrcResID"),
    SHOW_NAME("showName"
            ,"ANLY.Access_CP.showName"),
    DSRC_ID("dsrcID"
            ,"ANLY.Access_CP.dsrcID"),
    UUID("uuid"
            ,"ANLY.Access_CP.uuid"),
    ISMONITORED("ismonitored"
            ,"ANLY.Access_CP.ismonitored"),
    USER_LABEL("userLabel"
            ,"ANLY.Access_CP.userLabel"),
    ALIAS_NAME_LIST("aliasNameList"
            ,"ANLY.Access_CP.aliasNameList"),
    DESCRIPTION("description"
            ,"ANLY.Access_CP.description"),
    DEV_ID("devID"
            ,"ANLY.Access_CP.devID"),
    DEV_IP("devIp"
            ,"ANLY.Access_CP.devIp"),
    EXPECTED_EQUIPMENT_OBJECT_TYPE("expectedEquipmentObjectType"
            ,"ANLY.Access_CP.expectedEquipmentObjectType"),
    INSTALLED_VERSION("installedVersion"
            ,"ANLY.Access_CP.installedVersion"),
    DEV_NAME("devName"
            ,"ANLY.Access_CP.devName"),
    DEV_TYPE("devType"
            ,"ANLY.Access_CP.devType"),
    AREA1("area1"
            ,"ANLY.Access_CP.area1"),
    AREA2("area2"
            ,"ANLY.Access_CP.area2"),
    AREA3("area3"
            ,"ANLY.Access_CP.area3"),
    FRAMEID("frameid"
            ,"ANLY.Access_CP.frameid"),
    /**
     * The stored name is "soltId", so getName and getKey return that exact spelling, not one
     * derived from the constant identifier.
     */
    SLOT_ID("soltId"
            ,"ANLY.Access_CP.soltId"),
    DOMAIN_TYPE("domainType"
            ,"ANLY.Access_CP.domainType"),
    SOLUTION_TYPE("solutionType"
            ,"ANLY.Access_CP.solutionType"),
    COMMONUUID("commonuuid"
            ,"ANLY.Access_CP.commonuuid");

    /**
     * Field name returned by getName; it is separate from Enum.name(), which yields the constant
     * identifier such as SLOT_ID.
     */
    String name;

    /**
     * Qualified key, equal to the prefix plus name for every constant listed above.
     */
    String key;

    AnlyAccCpFiledEnum(String name, String key) {
        this.name = name;
        this.key = key;
    }

    /**
     * Returns the prefixed form, for example ANLY.Access_CP.devIp for DEV_IP.
     */
    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }
}
