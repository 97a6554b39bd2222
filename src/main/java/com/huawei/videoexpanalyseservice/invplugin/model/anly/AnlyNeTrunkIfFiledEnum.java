/*
 * Holds the fields of an NETrunkInterface record, pairing each short field name with a key formed
 * as "ANLY.NETrunkInterface." plus that name.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 聚合口 TrunkInterface字段枚举
 */
public enum AnlyNeTrunkIfFiledEnum {
    RES_INS_ID("res_ins_id"
            ,"ANLY.NETrunkInterface.res_ins_id"),
    SHOW_NAME("showName"
            ,"ANLY.NETrunkInterface.showName"),
    UUID("uuid"
            ,"ANLY.NETrunkInterface.uuid"),
    DEV_ID("devID"
            ,"ANLY.NETrunkInterface.devID"),
    DEV_UUID("devUUID"
            ,"ANLY.NETrunkInterface.devUUID"),
    /**
     * The constant is MEMBER_PORT_KEY but the stored name is "menberPortKey", and getName and
     * getKey return that spelling.
     */
    MEMBER_PORT_KEY("menberPortKey"
            ,"ANLY.NETrunkInterface.menberPortKey"),
    COMMONUUID("commonuuid"
            ,"ANLY.NETrunkInterface.commonuuid");

    String name;

    String key;

    AnlyNeTrunkIfFiledEnum(String name, String key) {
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
