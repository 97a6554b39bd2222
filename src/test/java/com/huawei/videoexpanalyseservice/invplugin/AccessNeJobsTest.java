/*
 * Checks the Access_NE target: access NE rows built from RSS fixed network elements, and existing
 * access NEs refreshed from ANLY.NE rows. Add results are indexed by commonuuid so that rows can
 * be picked out by id. Update and delete results are read by position.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 4 and 5: access NEs from RSS fixed network elements, and access NEs following NE.
 */
class AccessNeJobsTest extends JobTestSupport {
    private static final String RSS_NE = "RSS.FixedNetworkElement";

    @Test
    void accessNesFromRssFixedNetworkElements() {
        // Of the three elements only acc-1 and acc-new are expected. The dropped one, acc-no-ip,
        // has no ipAddress.
        ResChgResult added = run("Access_NE", RSS_NE, "add",
                rec(RSS_NE, "resId", "acc-1", "ipAddress", "10.1.0.1", "name", "OLT-A", "productName", "MA5800",
                        "nativeId", "NE=acc-1", "createTime", "1700000000000", "roles", "[\"OLT\"]"),
                rec(RSS_NE, "resId", "acc-new", "ipAddress", "10.1.0.7", "name", "OLT-N"),
                rec(RSS_NE, "resId", "acc-no-ip", "name", "OLT-X"));
        Map<Object, Map<String, Object>> nes = byKey(added.getAddDatas(), "ANLY.Access_NE.commonuuid");
        assertEquals(2, nes.size());
        Map<String, Object> ne = nes.get("acc-1");
        assertEquals("10.1.0.1", ne.get("ANLY.Access_NE.ipAddress"));
        assertEquals("OLT-A", ne.get("ANLY.Access_NE.showName"));
        assertEquals("MA5800", ne.get("ANLY.Access_NE.productName"));
        assertEquals("NE=acc-1", ne.get("ANLY.Access_NE.dsrcResID"));
        // res_ins_id and area1 are not in the input and are expected from the inventory entry for
        // acc-1.
        assertEquals("8001", ne.get("ANLY.Access_NE.res_ins_id"));
        assertEquals("C1", ne.get("ANLY.Access_NE.area1"));
        assertEquals("OLT-N", nes.get("acc-new").get("ANLY.Access_NE.showName"));
        // A createTime of 1700000000000 becomes the Long 1700000000, the millisecond value divided
        // by 1000.
        assertEquals(1700000000L, ne.get("ANLY.Access_NE.firstUploadTime"));
        // The JSON roles array with its one entry "OLT" gives deviceRole "OLT".
        assertEquals("OLT", ne.get("ANLY.Access_NE.deviceRole"));

        List<Map<String, Object>> updated = run("Access_NE", RSS_NE, "update",
                rec(RSS_NE, "resId", "acc-1", "version", "V3")).getUpdateDatas();
        assertEquals("V3", updated.get(0).get("ANLY.Access_NE.productVersion"));
        // An update carries the value under its ANLY key only. The RSS source key is not passed
        // through.
        assertFalse(updated.get(0).containsKey("RSS.FixedNetworkElement.version"));

        assertEquals("acc-1", run("Access_NE", RSS_NE, "delete", rec(RSS_NE, "resId", "acc-1"))
                .getDelDatas().get(0).get("ANLY.Access_NE.commonuuid"));
    }

    @Test
    void accessNesFollowNe() {
        // Only the first row names an NE that has an access NE, so only one update is expected.
        // ne-without-access produces nothing.
        List<Map<String, Object>> updated = run("Access_NE", "ANLY.NE", "update",
                rec("ANLY.NE", "ANLY.NE.commonuuid", "acc-1", "ANLY.NE.area1", "N1", "ANLY.NE.area2", "N2",
                        "ANLY.NE.area3", "N3", "ANLY.NE.res_ins_id", "9999"),
                rec("ANLY.NE", "ANLY.NE.commonuuid", "ne-without-access", "ANLY.NE.area1", "X")).getUpdateDatas();
        assertEquals(1, updated.size());
        assertEquals("acc-1", updated.get(0).get("ANLY.Access_NE.commonuuid"));
        assertEquals("N1", updated.get(0).get("ANLY.Access_NE.area1"));
        // res_ins_id from the NE row is copied onto the access NE.
        assertEquals("9999", updated.get(0).get("ANLY.Access_NE.res_ins_id"));
    }
}
