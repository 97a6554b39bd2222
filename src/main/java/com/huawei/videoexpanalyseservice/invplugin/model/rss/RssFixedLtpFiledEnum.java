/*
 * Maps each field of an RSS FixedNetworkLTP record to its qualified key, which is
 * RSS.FixedNetworkLTP plus a dot and the field name. A name can carry a dotted prefix, and the key
 * then keeps that prefix after the type. getName returns the short name and getKey the qualified
 * one.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.rss;

public enum RssFixedLtpFiledEnum {
    NAME("name","RSS.FixedNetworkLTP.name"),
    PORT_TYPE("portType","RSS.FixedNetworkLTP.portType"),
    LTP_ROLE("ltpRole","RSS.FixedNetworkLTP.ltpRole"),
    BANDWIDTH("bandwidth","RSS.FixedNetworkLTP.bandwidth"),
    ALIAS("alias","RSS.FixedNetworkLTP.alias"),
    REMARK("remark","RSS.FixedNetworkLTP.remark"),
    DESCRIPTION("description","RSS.FixedNetworkLTP.description"),
    OPERATE_STATE("operateState","RSS.FixedNetworkLTP.operateState"),
    /**
     * Dotted name: Optical.opticalModule gets the key RSS.FixedNetworkLTP.Optical.opticalModule,
     * so the prefix is part of both strings.
     */
    OPTICAL_MODULE("Optical.opticalModule","RSS.FixedNetworkLTP.Optical.opticalModule"),
    OPTICS_MODULE_SUB_TYPE("PonUNI.opticsModuleSubType","RSS.FixedNetworkLTP.PonUNI.opticsModuleSubType"),
    REF_PARENT_NE("refParentNE","RSS.FixedNetworkLTP.refParentNE"),
    FRAME_ID("frameId","RSS.FixedNetworkLTP.frameId"),
    PORT_INDEX("portIndex","RSS.FixedNetworkLTP.portIndex"),
    SLOT_ID("slotId","RSS.FixedNetworkLTP.slotId"),
    PORT_ID("portId","RSS.FixedNetworkLTP.portId"),
    NATIVEID("nativeId","RSS.FixedNetworkLTP.nativeId"),
    WORK_MODE("workMode","RSS.FixedNetworkLTP.workMode"),
    LTP_TYPENAME("ltpTypeName","RSS.FixedNetworkLTP.ltpTypeName"),
    /**
     * The trailing comma before the closing semicolon is legal Java, so more constants can be
     * added after this one without editing it.
     */
    RES_ID("resId","RSS.FixedNetworkLTP.resId"),



;
    String key;
    String name;

    /**
     * Takes the short name first and the qualified key second, and stores both unchanged.
     */
    RssFixedLtpFiledEnum(String name, String key) {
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
