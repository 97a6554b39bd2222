/*
 * Enumerates the fields of an ONU record: every constant carries a short field name and a key
 * equal to "ANLY.ONU." followed by that name. getName and getKey hand these back unchanged. The
 * set covers device identity, the parent port, PON and optical module attributes, area fields and
 * the uuids devUUID, portUUID and commonuuid. The constants hold no behaviour, so adding a field
 * means adding one constant whose key repeats its name after the prefix.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.anly;

/**
 * 类说明: ONU分析仓枚举
 */
public enum AnlyOnuFiledEnum {
    RES_INS_ID("res_ins_id"
            ,"ANLY.ONU.res_ins_id"),
    DSRC_RES_ID("dsrcResID"
            ,"ANLY.ONU.dsrcResID"),
    SHOW_NAME("showName"
            ,"ANLY.ONU.showName"),
    DSRC_ID("dsrcID"
            ,"ANLY.ONU.dsrcID"),
    UUID("uuid"
            ,"ANLY.ONU.uuid"),
    ISMONITORED("ismonitored"
            ,"ANLY.ONU.ismonitored"),
    ADMIN_STATUS("adminStatus"
            ,"ANLY.ONU.adminStatus"),
    AUTH_TYPE("authType"
            ,"ANLY.ONU.authType"),
    DEV_ID("devID"
            ,"ANLY.ONU.devID"),
    MANUFACTURER("manufacturer"
            ,"ANLY.ONU.manufacturer"),
    ONU_FORM("onuForm"
            ,"ANLY.ONU.onuForm"),
    ONU_TYPE("onuType"
            ,"ANLY.ONU.onuType"),
    PARENT_PORT_ID("parentPortID"
            ,"ANLY.ONU.parentPortID"),
    PON_TYPE("ponType"
            ,"ANLY.ONU.ponType"),
    PRODUCT_DESCRIPTION("productDescription"
            ,"ANLY.ONU.productDescription"),
    SOFTWARE_VERSION("softwareVersion"
            ,"ANLY.ONU.softwareVersion"),
    USE_TYPE("useType"
            ,"ANLY.ONU.useType"),
    USER_DEFINED("userDefined"
            ,"ANLY.ONU.userDefined"),
    ALIAS_NAME_LIST("aliasNameList"
            ,"ANLY.ONU.aliasNameList"),
    USER_LABEL("userLabel"
            ,"ANLY.ONU.userLabel"),
    PARENT_PORT_NAME("parentPortName"
            ,"ANLY.ONU.parentPortName"),
    DEV_NAME("devName"
            ,"ANLY.ONU.devName"),
    ONT_ID("ontID"
            ,"ANLY.ONU.ontID"),
    IF_SPEED("ifSpeed"
            ,"ANLY.ONU.ifSpeed"),
    /**
     * CIR and ONUID are upper case and equal their constant identifiers, so getName and
     * Enum.name() agree for them.
     */
    CIR("CIR"
            ,"ANLY.ONU.CIR"),
     ONUID("ONUID"
            ,"ANLY.ONU.ONUID"),
    IF_INDEX("ifIndex"
            ,"ANLY.ONU.ifIndex"),
    FORMAT_SOURCE("formatSource"
            ,"ANLY.ONU.formatSource"),
    FORMAT_SOURCE0X("formatSource0x"
            ,"ANLY.ONU.formatSource0x"),
    OPTICAL_MODULE_TYPE("opticalModuleType"
            ,"ANLY.ONU.opticalModuleType"),
    OPTICS_MODULE_SUB_TYPE("opticsModuleSubType"
            ,"ANLY.ONU.opticsModuleSubType"),
    RANGING("ranging"
            ,"ANLY.ONU.ranging"),
    LOID("loid"
            ,"ANLY.ONU.loid"),
    AREA1("area1"
            ,"ANLY.ONU.area1"),
    AREA2("area2"
            ,"ANLY.ONU.area2"),
    AREA3("area3"
            ,"ANLY.ONU.area3"),
    DOMAIN_TYPE("domainType"
            ,"ANLY.ONU.domainType"),
    SOLUTION_TYPE("solutionType"
            ,"ANLY.ONU.solutionType"),
    PASSWORD("password"
            ,"ANLY.ONU.password"),
    SN("sn"
            ,"ANLY.ONU.sn"),
    NETCONF_KEY("netconfKey"
            ,"ANLY.ONU.netconfKey"),
    DEV_IP("devIP"
            ,"ANLY.ONU.devIP"),
    NATIVE_NAME("nativeName"
            ,"ANLY.ONU.nativeName"),
    HW_EPON_DEVICE_REG_ONT_MAC("hwEponDeviceRegOntMac"
            ,"ANLY.ONU.hwEponDeviceRegOntMac"),
    IP_ONT_NAME("ipOntName"
            ,"ANLY.ONU.ipOntName"),
    DEV_UUID("devUUID"
            ,"ANLY.ONU.devUUID"),
    PORT_UUID("portUUID"
            ,"ANLY.ONU.portUUID"),
    MC_PORT_SHOWNAME("mcPortShowName"
            ,"ANLY.ONU.mcPortShowName"),
    COMMONUUID("commonuuid"
            ,"ANLY.ONU.commonuuid");

    /**
     * Bare field name; it is not the value of Enum.name(), which returns identifiers such as
     * HW_EPON_DEVICE_REG_ONT_MAC.
     */
    String name;

    /**
     * Qualified key, e.g. ANLY.ONU.hwEponDeviceRegOntMac; the PONUNI enum reuses the ANLY.ONU
     * prefix for its area keys.
     */
    String key;

    /**
     * Stores both strings as given; nothing here checks that key starts with the prefix or ends
     * with name.
     */
    AnlyOnuFiledEnum(String name, String key) {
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
