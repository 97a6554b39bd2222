/*
 * Checks the job that builds NETrunkInterface records and their relations from scanned interface
 * rows, and the job that updates or deletes trunks when their NE changes. A LINK inventory row is
 * seeded first, so the added trunk takes its uuid from that row. The add result carries both the
 * trunk record and one relation. Deleting the NE removes the trunk together with its relation to
 * an NEInterface.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 11 and 12: trunks from scanned interfaces, and trunks following their NE.
 */
class TrunkJobsTest extends JobTestSupport {
    private static final String IF = "SCAN.Interface";

    @Test
    void trunksFromScannedInterfaces() throws Exception {
        String trunkId = "6002";
        // The seeded link's SRC_UUID, 6002, becomes the uuid of the added trunk.
        addInventoryRows("LINK", "NETrunkInterface", rec("", "SRC_UUID", trunkId, "DST_UUID", "5004"));
        // The trunk's member ports are joined by @|@ in the port field; the second row's name is
        // not a trunk name and yields no add.
        ResChgResult added = run("NETrunkInterface", IF, "add",
                rec(IF, "resId", "t-new", "meId", "ne-1", "ifName", "Eth-Trunk2", "ifSpeed", "2000000000",
                        "port", "GigabitEthernet0/0/1@|@GigabitEthernet0/0/2"),
                rec(IF, "resId", "s-if", "meId", "ne-1", "ifName", "GigabitEthernet0/0/9"));
        assertEquals(1, added.getAddDatas().size());
        Map<String, Object> trunk = added.getAddDatas().get(0);
        assertEquals(trunkId, trunk.get("ANLY.NETrunkInterface.uuid"));
        // The scanned row carries neither devName nor area1, so both values are filled from
        // outside that row.
        assertEquals("CORE-1", trunk.get("ANLY.NETrunkInterface.devName"));
        assertEquals("A1", trunk.get("ANLY.NETrunkInterface.area1"));
        // ifSpeed is given in bit/s and stored in Mbit/s: 2000000000 / 1000000 = 2000.
        assertEquals(2000, trunk.get("ANLY.NETrunkInterface.ifSpeed"));
        assertEquals(1, added.getAddRelDatas().size());
        InvRelationModel relation = added.getAddRelDatas().get(0);
        // The relation runs from the trunk's uuid, 6002, to 5003.
        assertEquals(trunkId, relation.getSrcUuid());
        assertEquals("5003", relation.getDstUuid());

        Map<String, Object>[] scanned = new Map[] {rec(IF, "resId", "trunk-1", "meId", "ne-1"),
                rec(IF, "resId", "trunk-unknown", "meId", "ne-1")};
        // Only trunk-1 is stored, so the two rows give one update, and the delete hits its uuid
        // 6001.
        assertEquals(1, run("NETrunkInterface", IF, "update", scanned).getUpdateDatas().size());
        List<Map<String, Object>> deleted = run("NETrunkInterface", IF, "delete", scanned).getDelDatas();
        assertEquals("6001", deleted.get(0).get("ANLY.NETrunkInterface.uuid"));
    }

    @Test
    void trunksFollowTheirNe() {
        Map<String, Object> ne = rec("ANLY.NE", "ANLY.NE.commonuuid", "ne-1", "ANLY.NE.showName", "CORE-2",
                "ANLY.NE.ipAddress", "10.0.0.1", "ANLY.NE.res_ins_id", "7001");
        // As with router interfaces, an NE add surfaces as an update that carries the NE's new
        // showName.
        assertEquals("CORE-2", run("NETrunkInterface", "ANLY.NE", "add", ne).getUpdateDatas().get(0).get("devName"));
        assertEquals("trunk-1", run("NETrunkInterface", "ANLY.NE", "update", ne).getUpdateDatas().get(0)
                .get("ANLY.NETrunkInterface.commonuuid"));

        ResChgResult deleted = run("NETrunkInterface", "ANLY.NE", "delete", ne);
        assertEquals("trunk-1", deleted.getDelDatas().get(0).get("ANLY.NETrunkInterface.commonuuid"));
        // Deleting the NE also drops exactly one relation, whose destination is 5003 of type
        // NEInterface.
        assertEquals(1, deleted.getDelRelDatas().size());
        assertEquals("5003", deleted.getDelRelDatas().get(0).getDstUuid());
        assertEquals("NEInterface", deleted.getDelRelDatas().get(0).getDstResType());
    }
}
