/*
 * Gathers resource field names as string constants, so code can refer to a constant instead of
 * repeating the literal. Many values equal the names carried by the VLAN and VRRP field enums,
 * such as "devID", "uuid", "commonuuid" and "ismonitored", so the same string serves with either.
 * The class is final and its constructor private, so it only offers its static members.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.common;

/**
 * 资源字段常量类
 */
public final class AnlyResConstants {
    /**
     * 设备ID
     */
    public static final String DEV_ID = "devID";

    /**
     * 父端口ID
     */
    public static final String PARENT_PORT_ID = "parentPortID";
    /**
     * 设备UUID
     */
    public static final String DEV_UUID = "devUUID";

    public static final String PORT_UUID = "portUUID";

    /**
     * 通用UUID
     */
    public static final String COMMONUUID = "commonuuid";

    /**
     * 设备分类
     */
    public static final String PRODUCT_TYPE = "productType";

    /**
     * 设备型号
     */
    public static final String PRODUCT_NAME = "productName";

    /**
     * 设备版本
     */
    public static final String PRODUCT_VERSION = "productVersion";

    /**
     * 设备IP地址
     */
    public static final String DEV_IP = "devIP";

    /**
     * Differs from DEV_IP only in letter case ("devIp" against "devIP"); string lookups are
     * case-sensitive, so the two constants select different entries.
     */
    public static final String CP_DEV_IP = "devIp";

    public static final String DEV_NAME = "devName";

    public static final String DEV_TYPE = "devType";

    public static final String UUID = "uuid";

    public static final String SHOW_NAME = "showName";

    public static final String NAME = "name";

    /**
     * Unlike most values here, this one uses underscores; it is the same string as the res_ins_id
     * name in both field enums.
     */
    public static final String RES_INS_ID = "res_ins_id";

    public static final String DSRC_RES_ID = "dsrcResID";

    public static final String IP_ADDRESS = "ipAddress";

    public static final String AREA1 = "area1";

    public static final String AREA2 = "area2";

    public static final String AREA3 = "area3";

    public static final String SOURCE = "source";

    public static final String ONTID = "ontID";

    public static final String FORMATSOURCE = "formatSource";

    public static final String IP_ONTNAME = "ipOntName";

    public static final String DEVICE_ROLE = "deviceRole";

    public static final String MC_DEV_SHOW_NAME = "mcDevShowName";

    public static final String MC_DEV_NAME = "mcDevName";

    public static final String MC_PORT_SHOW_NAME = "mcPortShowName";

    public static final String NATIVE_NAME = "nativeName";

    /**
     * The value string, not the constant name, is what a lookup uses, so it must be passed exactly
     * as written: "neIpBoradName".
     */
    public static final String IP_BOARDNAME = "neIpBoradName";

    public static final String FRAME_ID = "frameid";

    public static final String SLOT_ID = "soltId";

    public static final String PON_PORTNAME = "ponPortName";

    public static final String NE_NATIVEID = "neNativeId";

    public static final String IP_PORTNAME = "neIpPortName";

    public static final String PARENT_PORT_NAME = "parentPortName";

    /**
     * Holds "ifIndex", the same string as the name of the IF_INDEX constant in the VRRP field
     * enum.
     */
    public static final String INF_INDEX = "ifIndex";

    public static final String RANGING = "ranging";

    public static final String NATIVEID = "nativeId";

    public static final String IS_MONITORED = "ismonitored";

    public static final String RES_ID = "resId";

    /**
     * 私有构造函数
     */
    private AnlyResConstants() {
    }
}
