/*
 * Fixed string keys for a scan source; each constant keeps its text in key, and getKey returns it
 * as given.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.dsrcmap;

public enum DsrcMapScan {
    DSRC("NEScan"),
    DSRCID("8"),
    DSRCTYPE("4K"),
    SOLUTIONTYPE("metro"),
    SOLUTIONTYPEID("4");
    DsrcMapScan(String s) {
        key = s;
    }
    String key;
    public String getKey(){
        return key;
    }
}
