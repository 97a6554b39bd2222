/*
 * Checks the job that builds 4KInterface records from scanned interface rows, and the job that
 * keeps those records in step with their NE. Each case calls run with the target type, the source
 * type, the change kind and the source rows, then reads the adds, updates or deletes from the
 * returned ResChgResult. The first case seeds a collector inventory row before the add, so the new
 * record's uuid and monitoring flag come from that row.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 13 and 14: router interfaces from scanned interfaces, and following their NE.
 */
class RouterJobsTest extends JobTestSupport {
    private static final String IF = "SCAN.Interface";

    @Test
    void routerInterfacesFromScannedInterfaces() throws Exception {
        String portId = "4002";
        // The seeded row's nativeId becomes the added port's uuid, and its ismonitored flag is
        // carried over.
        addInventoryRows("COLLECTOR", "R700003", rec("", "nativeId", portId, "ismonitored", "1"));
        // Of these three rows only the plain port on ne-1 is expected to yield an add; the dotted
        // sub-interface and the port on ne-olt yield nothing.
        ResChgResult added = run("4KInterface", IF, "add",
                rec(IF, "resId", "r-new", "meId", "ne-1", "showName", "GigabitEthernet0/0/7",
                        "ifSpeed", "1000000000", "ifHighSpeed", "10000"),
                rec(IF, "resId", "r-sub", "meId", "ne-1", "showName", "GigabitEthernet0/0/7.100"),
                rec(IF, "resId", "r-olt", "meId", "ne-olt", "showName", "GigabitEthernet0/0/8"));
        assertEquals(1, added.getAddDatas().size());
        Map<String, Object> port = added.getAddDatas().get(0);
        assertEquals(portId, port.get("ANLY.4KInterface.uuid"));
        assertEquals("1", port.get("ANLY.4KInterface.ismonitored"));
        assertEquals("S6720", port.get("ANLY.4KInterface.productType"));
        // ifHighSpeed wins here: ifSpeed 1000000000 bit/s would be 1000 Mbit/s, but the expected
        // speed is 10000, the ifHighSpeed value.
        assertEquals(10000, port.get("ANLY.4KInterface.ifSpeed"));
        // GigabitEthernet0/0/7 splits into frame 0, slot 0 and port 7, which fill FR, S and PP.
        assertEquals("NE=ne-1,FR=0,S=0,CP=-1,SS=65535,SC=-1,PP=||7|", port.get("ANLY.4KInterface.dsrcResID"));

        Map<String, Object>[] scanned = new Map[] {rec(IF, "resId", "r-1", "meId", "ne-1"),
                rec(IF, "resId", "r-unknown", "meId", "ne-1")};
        // r-unknown matches no stored record, so the two rows give one update, and the delete
        // below hits only r-1, stored with uuid 4001.
        assertEquals(1, run("4KInterface", IF, "update", scanned).getUpdateDatas().size());
        assertEquals("4001", run("4KInterface", IF, "delete", scanned).getDelDatas().get(0)
                .get("ANLY.4KInterface.uuid"));
        assertEquals(1, run("4KInterface", "COLLECTOR.R700003", "update", rec("COLLECTOR.R700003",
                "ANLY.4KInterface.commonuuid", "r-1", "ANLY.4KInterface.ismonitored", "1")).getUpdateDatas().size());
    }

    @Test
    void routerInterfacesFollowTheirNe() {
        Map<String, Object> ne = rec("ANLY.NE", "ANLY.NE.commonuuid", "ne-1", "ANLY.NE.showName", "CORE-1",
                "ANLY.NE.ipAddress", "10.0.0.5", "ANLY.NE.res_ins_id", "7001");
        // An NE add is expected to surface as an update of the interface records under that NE,
        // not as an add.
        assertEquals("10.0.0.5", run("4KInterface", "ANLY.NE", "add", ne).getUpdateDatas().get(0).get("devIP"));
        assertEquals("7001", run("4KInterface", "ANLY.NE", "update", ne).getUpdateDatas().get(0)
                .get("ANLY.4KInterface.devID"));
        assertEquals("r-1", run("4KInterface", "ANLY.NE", "delete", ne).getDelDatas().get(0)
                .get("ANLY.4KInterface.commonuuid"));
    }
}
