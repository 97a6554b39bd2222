/*
 * Resource type names from the SCAN model source. Each is paired at enum initialisation with one
 * InvResType, which getResType returns on every call.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.restype;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

public enum  ScanResType {
    NE("NE"),
    INTERFACE("Interface"),
    INF_VLAN("InfVlan"),
    VRRP("Vrrp"),
    ONT("Ont");

    String resTypeName;
    private InvResType resType;
    ScanResType(String resTypeName) {
        this.resTypeName = resTypeName;
        // Built from the stored name, so both getters describe the same type.
        this.resType = new InvResType(InvModelSource.SCAN,this.resTypeName);
    }

    public String getResTypeName() {
        return resTypeName;
    }
    public InvResType getResType() {
        return resType;
    }
}
