/*
 * Maps collector resource type codes to InvResType objects tagged with the COLLECTOR model source.
 * Each constant keeps its code string and builds its InvResType once in the constructor.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.restype;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

public enum CollectorResType {
    R90002("R90002"),
    R8003("R8003"),
    R90004("R90004"),
    R90045("R90045"),
    R8004("R8004"),
    R90046("R90046"),
    R8017("R8017"),
    R90056("R90056"),
    R700020("R700020"),
    R700003("R700003");

    String resTypeName;
    private InvResType resType;
    CollectorResType(String resTypeName) {
        this.resTypeName = resTypeName;
        // Reads the field set on the line before, so it must stay after that assignment.
        this.resType = new InvResType(InvModelSource.COLLECTOR,this.resTypeName);
    }

    public String getResTypeName() {
        return resTypeName;
    }

    public InvResType getResType() {
        return resType;
    }

}
