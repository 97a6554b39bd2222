/*
 * Names the RSS resource types and gives each one an InvResType tied to the RSS model source. That
 * object is built once per constant during enum initialisation.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.restype;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

public enum RssResType {
    FIXED_NETWORK_ELEMENT("FixedNetworkElement"),
    FIXED_NETWORK_CARD("FixedNetworkCard"),
    FIXED_NETWORK_LTP("FixedNetworkLTP"),
    FAN_VLAN("FanVLAN"),
    ONU("ONU");


    String resTypeName;
    private InvResType resType;
    RssResType(String resTypeName) {
        this.resTypeName = resTypeName;
        // Uses the constructor argument directly rather than the field, so it does not depend on
        // the assignment above.
        this.resType = new InvResType(InvModelSource.RSS,resTypeName);
    }

    public String getResTypeName() {
        return resTypeName    ;
    }

    public InvResType getResType() {
        return resType;
    }
}
