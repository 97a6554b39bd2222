/*
 * Lists resource type names for the ANLY model source and pairs each name with an InvResType. Each
 * constant stores its name string, and then uses it to build its InvResType once, when the enum is
 * initialised.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.restype;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

public enum AnlyResType {
    NE("NE"),
    ACCESS_NE("Access_NE"),
    ACCESS_CP("Access_CP"),
    NEINTERFACE("NEInterface"),
    NETRUNK_INTERFACE("NETrunkInterface"),
    NEROUTER_INTERFACE("4KInterface"),
    ACCESS_ETHERNETPORT("Access_Ethernetport"),
    PONUNI("PONUNI"),
    INF_VLAN("InfVlan"),
    VLAN("VLAN"),
    VRRP("Vrrp"),
    ONU("ONU");

    String resTypeName;
    private InvResType resType;
    AnlyResType(String resTypeName) {
        this.resTypeName = resTypeName;
        // Built from the field assigned on the line above, so that assignment must come first.
        // getResType hands back this same object on every call.
        this.resType = new InvResType(InvModelSource.ANLY,this.resTypeName);
    }

    public String getResTypeName() {
        return resTypeName;
    }

    public InvResType getResType() {
        return resType;
    }

}
