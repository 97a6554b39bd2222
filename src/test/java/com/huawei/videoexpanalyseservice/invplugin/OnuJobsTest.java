/*
 * Checks the ONU target. ONUs are built from RSS ONUs, and stored ONUs follow their access NE and
 * PON port. Names and ids are put together from the parent NE, the frame/slot/port in the native
 * id and the ONU id, with the NE and port details expected from the test inventory. The test also
 * checks that serial numbers and LOIDs do not show in standard error output while a delete runs.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 19 and 20: ONUs from RSS ONUs, and ONUs following their access NE and PON port.
 */
class OnuJobsTest extends JobTestSupport {
    private static final String ONU = "RSS.ONU";

    private static final String ANLY_ONU = "ANLY.ONU.";

    @Test
    void onusFromRssOnus() throws Exception {
        String neId = "8002";
        String storedOnuId = "1002";
        // Adds a stored ONU onu-b with uuid 1002 and ranging 900 for this test only.
        // restoreInventory removes it after the test.
        addInventoryRows("ANLY", "ONU", rec("", "commonuuid", "onu-b", "uuid", storedOnuId, "ranging", 900));
        // Four ONUs on acc-2 go in and two come out. onu-epon (ponType EPON) and onu-lab (with an
        // alias) are dropped.
        ResChgResult added = run("ONU", ONU, "add",
                onu("onu-a", "5", "ontRange", "1200.0", "sn", "48575443ABCD1234", "vendorId", "HWTC"),
                onu("onu-b", "6"),
                onu("onu-epon", "7", "ponType", "EPON"),
                onu("onu-lab", "8", "alias", "LAB-8"));
        Map<Object, Map<String, Object>> onus = byKey(added.getAddDatas(), ANLY_ONU + "commonuuid");
        assertEquals(2, onus.size());
        Map<String, Object> onu = onus.get("onu-a");
        // The name joins NE name/frame/slot/port/ONU id. Frame 0, slot 2 and port 7 come from the
        // native id "FR=0,S=2,PP=||7|" and ONU id 5.
        assertEquals("OLT-B/0/2/7/5", onu.get(ANLY_ONU + "showName"));
        assertEquals("10.1.0.9/0/2/7/5", onu.get(ANLY_ONU + "ipOntName"));
        // The NE id 8002 is not in the record and is expected from the inventory entry for acc-2.
        assertEquals("EM=0,NE=" + neId + ",FR=0,S=2,CP=-1,PP=||7|,ONU=5", onu.get(ANLY_ONU + "formatSource0x"));
        assertEquals("GPON 0/2/7", onu.get(ANLY_ONU + "parentPortName"));
        assertEquals("2002", onu.get(ANLY_ONU + "parentPortID"));
        assertEquals("77", onu.get(ANLY_ONU + "ifIndex"));
        // The 16-character sn is split into eight pairs, separated by colons and lower-cased.
        assertEquals("48:57:54:43:ab:cd:12:34", onu.get(ANLY_ONU + "sn"));
        assertEquals(2011, onu.get(ANLY_ONU + "manufacturer"));
        // ontRange "1200.0" becomes the Integer 1200.
        assertEquals(1200, onu.get(ANLY_ONU + "ranging"));
        assertEquals("1", onu.get(ANLY_ONU + "ismonitored"));
        // onu-b has no ontRange or vendorId. It keeps the stored ranging 900 and uuid 1002, and
        // manufacturer is the empty string.
        assertEquals(900, onus.get("onu-b").get(ANLY_ONU + "ranging"));
        assertEquals("", onus.get("onu-b").get(ANLY_ONU + "manufacturer"));
        assertEquals(storedOnuId, onus.get("onu-b").get(ANLY_ONU + "uuid"));

        List<Map<String, Object>> updated = run("ONU", ONU, "update", onu("onu-1", "5", "name", "renamed"))
                .getUpdateDatas();
        assertEquals(1, updated.size());
        // An update never writes ranging.
        assertFalse(updated.get(0).containsKey(ANLY_ONU + "ranging"));
        // Standard error is captured during the delete and restored in finally, even if the
        // assertion fails.
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            assertEquals(1, run("ONU", ONU, "delete", onu("onu-1", "5", "sn", "48575443ABCD1234", "loid", "L-1"))
                    .getDelDatas().size());
        } finally {
            System.setErr(stderr);
        }
        // Neither the raw sn tail, its formatted form nor the LOID may appear in the captured
        // output.
        assertFalse(log.toString("UTF-8").matches("(?s).*(ABCD1234|ab:cd:12:34|L-1).*"), "ONU log is masked");
        assertEquals(1, run("ONU", "COLLECTOR.R90046", "update",
                rec("COLLECTOR.R90046", ANLY_ONU + "commonuuid", "onu-1")).getUpdateDatas().size());
    }

    @Test
    void onusFollowTheirAccessNeAndPonPort() {
        Map<String, Object> accessNe = AccessPortJobsTest.accessNe();
        Map<String, Object> added = run("ONU", "ANLY.Access_NE", "add", accessNe).getUpdateDatas().get(0);
        assertEquals("OLT-A/0/2/7/5", added.get("showName"));
        assertEquals("10.1.0.1/0/2/7/5", added.get("ipOntName"));
        assertEquals("onu-1", run("ONU", "ANLY.Access_NE", "delete", accessNe).getDelDatas().get(0)
                .get(ANLY_ONU + "commonuuid"));

        Map<String, Object> port = rec("ANLY.PONUNI", "ANLY.PONUNI.commonuuid", "pon-1",
                "ANLY.PONUNI.showName", "GPON 0/2/7", "ANLY.PONUNI.ifIndex", "77", "ANLY.PONUNI.res_ins_id", "2001");
        // A PON port add gives its res_ins_id 2001 to the ONU as parentPortID.
        assertEquals("2001", run("ONU", "ANLY.PONUNI", "add", port).getUpdateDatas().get(0).get("parentPortID"));
        assertEquals("GPON 0/2/7", run("ONU", "ANLY.PONUNI", "update", port).getUpdateDatas().get(0)
                .get(ANLY_ONU + "parentPortName"));
        // Deleting the PON port deletes the stored ONU with uuid 1001.
        assertEquals("1001", run("ONU", "ANLY.PONUNI", "delete", port).getDelDatas().get(0).get(ANLY_ONU + "uuid"));
        assertEquals("OLT-A", run("ONU", "ANLY.Access_NE", "update", accessNe).getUpdateDatas().get(0)
                .get(ANLY_ONU + "devName"));
    }

    /**
     * Every ONU record hangs off acc-2 and LTP ltp-pon-9, and its native id ends with the given
     * ONU id. The extra pairs also get the RSS.ONU prefix and overwrite any default with the same
     * key.
     */
    private static Map<String, Object> onu(String id, String onuId, Object... more) {
        Map<String, Object> record = rec(ONU, "resId", id, "refParentNE", "acc-2", "refParentLTP", "ltp-pon-9",
                "nativeId", "NE=acc-2,FR=0,S=2,PP=||7|,ONU=" + onuId);
        record.putAll(rec(ONU, more));
        return record;
    }
}
