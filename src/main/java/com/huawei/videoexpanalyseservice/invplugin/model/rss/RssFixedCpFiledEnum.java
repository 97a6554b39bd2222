/*
 * Pairs each field name of an RSS FixedNetworkCard record with a qualified key formed as
 * RSS.FixedNetworkCard followed by a dot and that name. getName gives the short field name and
 * getKey gives the qualified one.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.rss;

public enum RssFixedCpFiledEnum {
    NAME("name","RSS.FixedNetworkCard.name"),
    ALIAS("alias","RSS.FixedNetworkCard.alias"),
    REMARK("remark","RSS.FixedNetworkCard.remark"),
    PRODUCT_NAME("productName","RSS.FixedNetworkCard.productName"),
    SOFT_VERSION("softVersion","RSS.FixedNetworkCard.softVersion"),
    FRAME_ID("frameId","RSS.FixedNetworkCard.frameId"),
    SLOT_ID("slotId","RSS.FixedNetworkCard.slotId"),
    NATIVEID("nativeId","RSS.FixedNetworkCard.nativeId"),
    REF_PARENT_NE("refParentNE","RSS.FixedNetworkCard.refParentNE"),
    RES_ID("resId","RSS.FixedNetworkCard.resId");


;
    String key;
    String name;

    /**
     * Arguments come as name first, then key, which is the reverse of the field declaration order.
     * Keep that order when adding constants.
     */
    RssFixedCpFiledEnum(String name, String key) {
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
