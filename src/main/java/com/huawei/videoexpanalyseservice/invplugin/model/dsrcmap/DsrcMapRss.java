/*
 * Fixed string keys for the RSS source, one per constant, set in the constructor and returned
 * unchanged by getKey.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.dsrcmap;

public enum DsrcMapRss {
    DSRC("RSS"),
    DSRCID("20"),
    DSRCTYPE("RSS"),
    SOLUTIONTYPE("metro"),
    SOLUTIONTYPEID("20");
    DsrcMapRss(String s) {
        key = s;
    }
    String key;
    public String getKey(){
        return key;
    }
}
