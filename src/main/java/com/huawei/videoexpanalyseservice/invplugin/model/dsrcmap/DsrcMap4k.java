/*
 * Holds fixed string keys for one source: each constant stores the text passed to it, and getKey
 * reads it back.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.dsrcmap;

public enum DsrcMap4k {
    DSRC("4K"),
    DSRCID("4"),
    DSRCTYPE("4K"),
    SOLUTIONTYPE("metro"),
    SOLUTIONTYPEID("4");
    DsrcMap4k(String s) {
        key = s;
    }
    String key;
    public String getKey(){
        return key;
    }
}
