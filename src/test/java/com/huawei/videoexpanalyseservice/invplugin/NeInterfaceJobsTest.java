/*
 * Checks the NEInterface target, built from RSS LTPs and from scanned interfaces and following its
 * NE. portType, ltpRole and interface name decide which records become interfaces. The owning NE
 * (IP, areas, native id) and the stored interfaces (uuid, frame, slot, port) are expected from the
 * test inventory. Results of an NE-driven add carry unprefixed keys, while results of an update
 * carry ANLY.NEInterface. keys.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 8 to 10: interfaces from RSS LTPs, from scanned interfaces, and following their NE.
 */
class NeInterfaceJobsTest extends JobTestSupport {
    private static final String LTP = "RSS.FixedNetworkLTP";

    private static final String IF = "SCAN.Interface";

    @Test
    void interfacesFromRssLtps() {
        // Only ltp-1 (portType 1025) and ltp-2 (portType 1903, role NNI) are kept. ltp-nni (1902
        // with role NNI) and ltp-other (1030) are dropped.
        ResChgResult added = run("NEInterface", LTP, "add",
                rec(LTP, "resId", "ltp-1", "refParentNE", "ne-1", "portType", "1025", "frameId", "0", "slotId", "1",
                        "portId", "3", "bandwidth", "10000000"),
                rec(LTP, "resId", "ltp-2", "refParentNE", "acc-2", "portType", "1903", "ltpRole", "NNI",
                        "frameId", "0", "slotId", "2", "portId", "7", "workMode", "3"),
                rec(LTP, "resId", "ltp-nni", "refParentNE", "ne-1", "portType", "1902", "ltpRole", "NNI"),
                rec(LTP, "resId", "ltp-other", "refParentNE", "ne-1", "portType", "1030"));
        Map<Object, Map<String, Object>> ports = byKey(added.getAddDatas(), "ANLY.NEInterface.commonuuid");
        assertEquals(2, ports.size());
        Map<String, Object> eth = ports.get("ltp-1");
        // The Ethernet name is "ethernet" followed by frame/slot/port: 0/1/3.
        assertEquals("ethernet0/1/3", eth.get("ANLY.NEInterface.showName"));
        assertEquals("A1", eth.get("ANLY.NEInterface.area1"));
        assertEquals("A3", eth.get("ANLY.NEInterface.area3"));
        assertEquals("NE=ne-1", eth.get("ANLY.NEInterface.neNativeId"));
        assertEquals("10.0.0.1/0/1/3", eth.get("ANLY.NEInterface.neIpPortName"));
        // bandwidth 10000000 kbps / 1000 gives the Integer 10000. The PON row below expects the
        // String "10000" instead.
        assertEquals(10000, eth.get("ANLY.NEInterface.ifSpeed"));
        assertNotNull(eth.get("ANLY.NEInterface.res_ins_id"));
        // The test requires res_ins_id and uuid to hold the same value.
        assertEquals(eth.get("ANLY.NEInterface.res_ins_id"), eth.get("ANLY.NEInterface.uuid"));
        Map<String, Object> pon = ports.get("ltp-2");
        assertEquals("GPON 0/2/7", pon.get("ANLY.NEInterface.showName"));
        // The PON interface takes its devIP from its parent acc-2, the same IP used for that NE in
        // the access card test.
        assertEquals("10.1.0.9", pon.get("ANLY.NEInterface.devIP"));
        assertEquals("10000", pon.get("ANLY.NEInterface.ifSpeed"));
        // A 1902 LTP without any ltpRole is kept, unlike the one with role NNI.
        assertEquals(1, run("NEInterface", LTP, "add", rec(LTP, "resId", "ltp-no-role", "refParentNE", "ne-1",
                "portType", "1902", "frameId", "0", "slotId", "1", "portId", "4")).getAddDatas().size());

        // if-unknown has no stored interface, so only if-1 is updated, and its description is
        // copied.
        List<Map<String, Object>> updated = run("NEInterface", LTP, "update",
                rec(LTP, "resId", "if-1", "portType", "1025", "description", "uplink"),
                rec(LTP, "resId", "if-unknown", "portType", "1025")).getUpdateDatas();
        assertEquals(1, updated.size());
        assertEquals("uplink", updated.get(0).get("ANLY.NEInterface.description"));

        List<Map<String, Object>> deleted = run("NEInterface", LTP, "delete", rec(LTP, "resId", "if-1", "portType", "1025"))
                .getDelDatas();
        // Delete reports the stored uuid 5001 of if-1.
        assertEquals("5001", deleted.get(0).get("ANLY.NEInterface.uuid"));
    }

    @Test
    void interfacesFromScannedInterfaces() {
        // Of three scanned interfaces only s-if-1 is kept. The Eth-Trunk and the interface on
        // ne-olt are dropped.
        ResChgResult added = run("NEInterface", IF, "add",
                rec(IF, "resId", "s-if-1", "meId", "ne-1", "ifName", "GigabitEthernet0/0/5", "ifHighSpeed", "10000"),
                rec(IF, "resId", "s-trunk", "meId", "ne-1", "ifName", "Eth-Trunk1"),
                rec(IF, "resId", "s-olt", "meId", "ne-olt", "ifName", "GPON 0/1/1"));
        assertEquals(1, added.getAddDatas().size());
        Map<String, Object> port = added.getAddDatas().get(0);
        assertEquals("s-if-1", port.get("ANLY.NEInterface.commonuuid"));
        assertEquals("10.0.0.1/0/0/5", port.get("ANLY.NEInterface.neIpPortName"));
        assertEquals("NE=ne-1,FR=0,S=0,CP=-1,SS=65535,SC=-1,PP=||5|", port.get("ANLY.NEInterface.dsrcResID"));
        // ifHighSpeed "10000" becomes the Integer 10000.
        assertEquals(10000, port.get("ANLY.NEInterface.ifSpeed"));
        assertEquals("A2", port.get("ANLY.NEInterface.area2"));
        assertNotNull(port.get("ANLY.NEInterface.res_ins_id"));

        // Of these two ids only if-1 is expected to be updated or deleted by a scan.
        Map<String, Object>[] scanned = new Map[] {rec(IF, "resId", "if-1", "ifName", "GigabitEthernet0/1/3"),
                rec(IF, "resId", "if-rss", "ifName", "GigabitEthernet0/1/4")};
        List<Map<String, Object>> updated = run("NEInterface", IF, "update", scanned).getUpdateDatas();
        assertEquals(1, updated.size());
        assertEquals("if-1", updated.get(0).get("ANLY.NEInterface.commonuuid"));
        assertEquals(1, run("NEInterface", IF, "delete", scanned).getDelDatas().size());
    }

    @Test
    void interfacesFollowTheirNe() {
        Map<String, Object> ne = rec("ANLY.NE", "ANLY.NE.commonuuid", "ne-1", "ANLY.NE.showName", "CORE-1",
                "ANLY.NE.ipAddress", "10.0.0.1", "ANLY.NE.area1", "A1", "ANLY.NE.productName", "S6720",
                "ANLY.NE.dsrcResID", "NE=ne-1", "ANLY.NE.res_ins_id", "7001");
        // Adding an NE yields update rows for its four stored interfaces, with unprefixed keys.
        Map<Object, Map<String, Object>> added = byKey(run("NEInterface", "ANLY.NE", "add", ne).getUpdateDatas(),
                "commonuuid");
        assertEquals(4, added.size());
        assertEquals("10.0.0.1/0/1/3", added.get("if-1").get("neIpPortName"));
        assertEquals("NE=ne-1", added.get("if-1").get("neNativeId"));
        assertEquals("7001", added.get("if-rss").get("devID"));

        Map<Object, Map<String, Object>> updated = byKey(run("NEInterface", "ANLY.NE", "update", ne)
                .getUpdateDatas(), "ANLY.NEInterface.commonuuid");
        // The NE productName becomes the interface productType.
        assertEquals("S6720", updated.get("if-m1").get("ANLY.NEInterface.productType"));
        assertEquals("A1", updated.get("if-m1").get("ANLY.NEInterface.area1"));

        assertEquals(4, run("NEInterface", "ANLY.NE", "delete", ne).getDelDatas().size());
    }
}
