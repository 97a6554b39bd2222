/*
 * Names the fields of a PONUNI record; each constant pairs a short field name with a key read back
 * through getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 类说明: PonUNI分析仓枚举
 */
public enum AnlyPonUniFiledEnum {
    RES_INS_ID("res_ins_id"
            ,"ANLY.PONUNI.res_ins_id"),
    SHOW_NAME("showName"
            ,"ANLY.PONUNI.showName"),
    UUID("uuid"
            ,"ANLY.PONUNI.uuid"),
    DEV_ID("devID"
            ,"ANLY.PONUNI.devID"),
    PRODUCT_TYPE("productType"
            ,"ANLY.PONUNI.productType"),
    DEV_NAME("devName"
            ,"ANLY.PONUNI.devName"),
    PON_PORT_NAME("ponPortName"
            ,"ANLY.PONUNI.ponPortName"),
    PON_TYPE("ponType"
            ,"ANLY.PONUNI.ponType"),
    DEV_IP("devIP"
            ,"ANLY.PONUNI.devIP"),
    /**
     * AREA1 to AREA3 take keys under the ANLY.ONU prefix rather than ANLY.PONUNI, so their keys
     * equal those of AnlyOnuFiledEnum.AREA1 to AREA3.
     */
    AREA1("area1"
            ,"ANLY.ONU.area1"),
    AREA2("area2"
            ,"ANLY.ONU.area2"),
    AREA3("area3"
            ,"ANLY.ONU.area3"),
    MC_SHOW_NAME("mcShowName"
            ,"ANLY.PONUNI.mcShowName"),
    /**
     * The constant is INF_INDEX while the stored name is "ifIndex".
     */
    INF_INDEX("ifIndex"
            ,"ANLY.PONUNI.ifIndex"),
    COMMONUUID("commonuuid"
            ,"ANLY.PONUNI.commonuuid");

    /**
     * Bare name returned by getName, not the value of Enum.name().
     */
    String name;

    String key;

    AnlyPonUniFiledEnum(String name, String key) {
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
