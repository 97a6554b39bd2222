/*
 * Checks the NE target. NEs are built from RSS fixed network elements and from scanned NEs, and
 * existing NEs are refreshed from ANLY.NE rows. Areas, res_ins_id and native ids that the input
 * does not carry are expected from the test inventory. Scanned updates and deletes act only on the
 * one NE the test expects.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 3: NEs from RSS fixed network elements, from scanned NEs, and NE refresh.
 */
class NeJobsTest extends JobTestSupport {
    private static final String RSS_NE = "RSS.FixedNetworkElement";

    @Test
    void nesFromRssFixedNetworkElements() {
        // Two records for ne-1 give a single row, and ne-no-ip, which has no ipAddress, is
        // dropped.
        ResChgResult added = run("NE", RSS_NE, "add",
                rec(RSS_NE, "resId", "ne-1", "ipAddress", "10.0.0.1", "name", "CORE-1", "roles", "[\"Switch\"]",
                        "mac", "aa-bb-cc-dd-ee-ff", "version", "MA5800V100R019,SPC1"),
                rec(RSS_NE, "resId", "ne-1", "ipAddress", "10.0.0.1", "name", "CORE-1"),
                rec(RSS_NE, "resId", "ne-no-ip", "name", "NO-IP"));
        assertEquals(1, added.getAddDatas().size());
        Map<String, Object> ne = added.getAddDatas().get(0);
        assertEquals("ne-1", ne.get("ANLY.NE.commonuuid"));
        // The three area fields are not in the input and are expected from the inventory for ne-1.
        assertEquals(Arrays.asList("A1", "A2", "A3"),
                Arrays.asList(ne.get("ANLY.NE.area1"), ne.get("ANLY.NE.area2"), ne.get("ANLY.NE.area3")));
        // NEs built from this source are marked "RSS".
        assertEquals("RSS", ne.get("ANLY.NE.source"));
        assertEquals("7001", ne.get("ANLY.NE.res_ins_id"));
        // An empty roles array gives the empty string as deviceRole.
        assertEquals("", run("NE", RSS_NE, "add", rec(RSS_NE, "resId", "ne-5", "ipAddress", "10.0.0.5", "roles", "[]"))
                .getAddDatas().get(0).get("ANLY.NE.deviceRole"));

        List<Map<String, Object>> updated = run("NE", RSS_NE, "update",
                rec(RSS_NE, "resId", "ne-1", "ipAddress", "10.0.0.9")).getUpdateDatas();
        assertEquals(1, updated.size());
        assertEquals("10.0.0.9", updated.get(0).get("ANLY.NE.ipAddress"));
        // Only mapped ANLY keys appear. The RSS resId key is not copied.
        assertFalse(updated.get(0).containsKey("RSS.FixedNetworkElement.resId"));

        // Two delete records give two delete rows.
        assertEquals(2, run("NE", RSS_NE, "delete", rec(RSS_NE, "resId", "ne-1"), rec(RSS_NE, "resId", "ne-2"))
                .getDelDatas().size());
    }

    @Test
    void nesFromScannedNes() {
        // Only ne-1, the Switch, is kept. ne-new, a Router with sub role OLT, gives no row.
        ResChgResult added = run("NE", "SCAN.NE", "add",
                rec("SCAN.NE", "resId", "ne-1", "osRoleName", "Switch", "ipAddr", "10.0.0.1"),
                rec("SCAN.NE", "resId", "ne-new", "osRoleName", "Router", "osSubRoleName", "OLT"));
        assertEquals(1, added.getAddDatas().size());
        assertEquals("NE=ne-1", added.getAddDatas().get(0).get("ANLY.NE.dsrcResID"));
        assertEquals("A1", added.getAddDatas().get(0).get("ANLY.NE.area1"));

        // Of ne-1, ne-rss and ne-unknown, only ne-1 is expected to be updated and deleted.
        Map<String, Object>[] scanned = new Map[] {rec("SCAN.NE", "resId", "ne-1"),
                rec("SCAN.NE", "resId", "ne-rss"), rec("SCAN.NE", "resId", "ne-unknown")};
        List<Map<String, Object>> updated = run("NE", "SCAN.NE", "update", scanned).getUpdateDatas();
        assertEquals(1, updated.size());
        assertEquals("ne-1", updated.get(0).get("ANLY.NE.commonuuid"));
        List<Map<String, Object>> deleted = run("NE", "SCAN.NE", "delete", scanned).getDelDatas();
        assertEquals(1, deleted.size());
        assertEquals("ne-1", deleted.get(0).get("ANLY.NE.commonuuid"));
    }

    @Test
    void neRefresh() {
        // Refresh rows are keyed by res_ins_id. Both are expected back, even 7002, which carries
        // no other field.
        List<Map<String, Object>> updated = run("NE", "ANLY.NE", "update",
                rec("ANLY.NE", "ANLY.NE.res_ins_id", "7001", "ANLY.NE.showName", "CORE-1"),
                rec("ANLY.NE", "ANLY.NE.res_ins_id", "7002")).getUpdateDatas();
        assertEquals(2, updated.size());
        assertEquals("CORE-1", byKey(updated, "ANLY.NE.res_ins_id").get("7001").get("ANLY.NE.showName"));
    }
}
