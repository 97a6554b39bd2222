/*
 * Lists the fields of an RSS ONU record, each with its short name and its key, which is RSS.ONU
 * plus a dot and that name. getName and getKey return the two strings as given.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.rss;

public enum RssOnuFiledEnum {
    NAME("name","RSS.ONU.name"),
    ADMIN_STATUS("adminStatus","RSS.ONU.adminStatus"),
    AUTH_MODE("authMode","RSS.ONU.authMode"),
    VENDOR_ID("vendorId","RSS.ONU.vendorId"),
    ONU_CLASS("onuClass","RSS.ONU.onuClass"),
    ONU_TYPE("onuType","RSS.ONU.onuType"),
    PRODUCT_DESCRIPTION("productDescription","RSS.ONU.productDescription"),
    SOFTWARE_VERSION("softwareVersion","RSS.ONU.softwareVersion"),
    ALIAS("alias","RSS.ONU.alias"),
    ONU_ID("onuId","RSS.ONU.onuId"),
    ONT_RANGE("ontRange","RSS.ONU.ontRange"),
    LOID("loid","RSS.ONU.loid"),
    PWD("pwd","RSS.ONU.pwd"),
    KEY("key","RSS.ONU.key"),
    SN("sn","RSS.ONU.sn"),
    BANDWIDTH_TYPE("bandwidthType","RSS.ONU.bandwidthType"),
    /**
     * Constant names and field names differ here: OPTICAL_MODULE maps to opticalModule1Type and
     * OPTICS_MODULE_SUB_TYPE maps to opticalModule1SubType. Look fields up by the string, not by
     * the constant name.
     */
    OPTICAL_MODULE("opticalModule1Type","RSS.ONU.opticalModule1Type"),
    OPTICS_MODULE_SUB_TYPE("opticalModule1SubType","RSS.ONU.opticalModule1SubType"),
    CREATE_TIME("createTime","RSS.ONU.createTime"),
    PON_TYPE("ponType","RSS.ONU.ponType"),
    NATIVE_ID("nativeId","RSS.ONU.nativeId"),
    REF_PARENT_NE("refParentNE","RSS.ONU.refParentNE"),
    REF_PARENT_LTP("refParentLTP","RSS.ONU.refParentLTP"),
    RES_ID("resId","RSS.ONU.resId");


;
    String key;
    String name;

    /**
     * Takes name first and key second; both are stored unchanged.
     */
    RssOnuFiledEnum(String name, String key) {
        this.name = name;
        this.key =  key;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

}
