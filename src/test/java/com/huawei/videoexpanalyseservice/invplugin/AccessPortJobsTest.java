/*
 * Checks the Ethernet port (Access_Ethernetport) and PON port (PONUNI) targets. Both are built
 * from RSS LTP records and both follow their access NE. portType and ltpRole decide which target
 * keeps an LTP, and the parent access NE supplies IP, name and area fields. Ids such as 3001 and
 * 2001 are expected from stored port rows in the test inventory.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 15 to 18: Ethernet ports and PON ports from RSS LTPs, and both following their access NE.
 */
class AccessPortJobsTest extends JobTestSupport {
    private static final String LTP = "RSS.FixedNetworkLTP";

    private static final String ETH = "ANLY.Access_Ethernetport.";

    @Test
    void ethernetPortsFromRssLtps() {
        // Four LTPs go in and two come out. eth-pon is dropped because its portType is 1902, and
        // eth-lost is dropped because its parent NE "nowhere" is unknown.
        ResChgResult added = run("Access_Ethernetport", LTP, "add",
                rec(LTP, "resId", "eth-new", "refParentNE", "acc-1", "portType", "1025", "frameId", "0", "slotId", "5",
                        "portId", "2", "bandwidth", "1000000", "ltpRole", "UNI", "nativeId", "NE=acc-1,FR=0,S=5,PP=2"),
                rec(LTP, "resId", "eth-b", "refParentNE", "acc-2", "portType", "1025", "frameId", "0", "slotId", "6",
                        "portId", "1", "ltpTypeName", "OPT_GE", "nativeId", "d-b"),
                rec(LTP, "resId", "eth-pon", "refParentNE", "acc-1", "portType", "1902", "nativeId", "d-p"),
                rec(LTP, "resId", "eth-lost", "refParentNE", "nowhere", "portType", "1025", "nativeId", "d"));
        Map<Object, Map<String, Object>> ports = byKey(added.getAddDatas(), ETH + "commonuuid");
        assertEquals(2, ports.size());
        Map<String, Object> port = ports.get("eth-new");
        assertEquals("GE", port.get(ETH + "tpType"));
        // bandwidth 1000000 is in kbps, so getEthSpeed returns the Integer 1000000 / 1000 = 1000.
        // getTpType(1000) falls in 900..1200 and gives "GE".
        assertEquals(1000, port.get(ETH + "ifSpeed"));
        assertEquals("C1", port.get(ETH + "area1"));
        assertEquals("10.1.0.1/0/5/2", port.get(ETH + "neIpPortName"));
        assertEquals("1", port.get(ETH + "ismonitored"));
        // ltpRole "UNI" is expected to become hwPortNetworkRole "2".
        assertEquals("2", port.get(ETH + "hwPortNetworkRole"));
        // eth-b has no bandwidth, so getEthSpeed falls back to the ltpTypeName mapping of OPT_GE.
        // The expected tpType is still "GE".
        assertEquals("GE", ports.get("eth-b").get(ETH + "tpType"));
        assertEquals("10.1.0.9", ports.get("eth-b").get(ETH + "devIP"));

        // eth-unknown has no stored port. Update therefore yields one row, and the first delete
        // row carries the stored uuid of eth-1.
        Map<String, Object>[] changed = new Map[] {rec(LTP, "resId", "eth-1", "portType", "1025"),
                rec(LTP, "resId", "eth-unknown", "portType", "1025")};
        assertEquals(1, run("Access_Ethernetport", LTP, "update", changed).getUpdateDatas().size());
        assertEquals("3001", run("Access_Ethernetport", LTP, "delete", changed).getDelDatas().get(0)
                .get(ETH + "uuid"));
        assertEquals(1, run("Access_Ethernetport", "COLLECTOR.R8003", "update", rec("COLLECTOR.R8003",
                ETH + "commonuuid", "eth-1", ETH + "ismonitored", "1")).getUpdateDatas().size());
    }

    @Test
    void ethernetPortsFollowTheirAccessNe() {
        Map<String, Object> accessNe = accessNe();
        Map<String, Object> added = run("Access_Ethernetport", "ANLY.Access_NE", "add", accessNe)
                .getUpdateDatas().get(0);
        // Frame 0, slot 5 and port 1 come from the stored port. The NE record supplies only the
        // IP.
        assertEquals("10.1.0.1/0/5/1", added.get("neIpPortName"));
        assertEquals("OLT-A", added.get("mcDevShowName"));
        assertEquals("8001", run("Access_Ethernetport", "ANLY.Access_NE", "update", accessNe).getUpdateDatas()
                .get(0).get(ETH + "devID"));
        assertEquals("eth-1", run("Access_Ethernetport", "ANLY.Access_NE", "delete", accessNe).getDelDatas()
                .get(0).get(ETH + "commonuuid"));
    }

    @Test
    void ponPortsFromRssLtps() {
        String pon = "ANLY.PONUNI.";
        // Only the UNI LTP of portType 1902 is kept. pon-nni (role NNI) and pon-eth (portType
        // 1025) are dropped, so one add row remains.
        ResChgResult added = run("PONUNI", LTP, "add",
                rec(LTP, "resId", "pon-new", "refParentNE", "acc-1", "portType", "1902", "ltpRole", "UNI",
                        "frameId", "0", "slotId", "2", "portId", "8", "workMode", "4", "name", "GPON 0/2/8",
                        "portIndex", "88", "nativeId", "NE=acc-1,FR=0,S=2,PP=8"),
                rec(LTP, "resId", "pon-nni", "refParentNE", "acc-1", "portType", "1902", "ltpRole", "NNI",
                        "nativeId", "n-1"),
                rec(LTP, "resId", "pon-eth", "refParentNE", "acc-1", "portType", "1025", "nativeId", "n-2"));
        assertEquals(1, added.getAddDatas().size());
        Map<String, Object> port = added.getAddDatas().get(0);
        assertEquals("GPON 0/2/8", port.get(pon + "showName"));
        // workMode 4 is expected to give ponType "250". upIfSpeed is the String "10000", unlike
        // the Integer ifSpeed of Ethernet ports.
        assertEquals("250", port.get(pon + "ponType"));
        assertEquals("10000", port.get(pon + "upIfSpeed"));
        assertEquals("C2", port.get(pon + "area2"));
        assertEquals("88", port.get(pon + "ifIndex"));
        assertEquals("1", port.get(pon + "ismonitored"));
        // The test requires the new port's res_ins_id and uuid to be equal.
        assertEquals(port.get(pon + "res_ins_id"), port.get(pon + "uuid"));
        // An LTP with no ltpRole at all is kept, unlike one with role NNI.
        assertEquals(1, run("PONUNI", LTP, "add", rec(LTP, "resId", "pon-no-role", "refParentNE", "acc-1",
                "portType", "1902", "frameId", "0", "slotId", "2", "portId", "9", "nativeId", "n-9"))
                .getAddDatas().size());

        Map<String, Object>[] changed = new Map[] {rec(LTP, "resId", "pon-1", "portType", "1902"),
                rec(LTP, "resId", "pon-unknown", "portType", "1902")};
        assertEquals(1, run("PONUNI", LTP, "update", changed).getUpdateDatas().size());
        // pon-unknown has no stored row, so the first delete row is the stored pon-1 with uuid
        // 2001.
        assertEquals("2001", run("PONUNI", LTP, "delete", changed).getDelDatas().get(0).get(pon + "uuid"));
        assertEquals(1, run("PONUNI", "COLLECTOR.R8004", "update", rec("COLLECTOR.R8004", pon + "commonuuid",
                "pon-1", pon + "ismonitored", "1")).getUpdateDatas().size());
    }

    @Test
    void ponPortsFollowTheirAccessNe() {
        Map<String, Object> accessNe = accessNe();
        assertEquals("10.1.0.1/0/2/7", run("PONUNI", "ANLY.Access_NE", "add", accessNe).getUpdateDatas().get(0)
                .get("neIpPortName"));
        assertEquals("C1", run("PONUNI", "ANLY.Access_NE", "update", accessNe).getUpdateDatas().get(0)
                .get("ANLY.PONUNI.area1"));
        assertEquals("2001", run("PONUNI", "ANLY.Access_NE", "delete", accessNe).getDelDatas().get(0)
                .get("ANLY.PONUNI.uuid"));
    }

    /**
     * Shared access NE record, also used by OnuJobsTest.
     */
    static Map<String, Object> accessNe() {
        return rec("ANLY.Access_NE", "ANLY.Access_NE.commonuuid", "acc-1", "ANLY.Access_NE.showName", "OLT-A",
                "ANLY.Access_NE.ipAddress", "10.1.0.1", "ANLY.Access_NE.area1", "C1",
                "ANLY.Access_NE.res_ins_id", "8001");
    }
}
