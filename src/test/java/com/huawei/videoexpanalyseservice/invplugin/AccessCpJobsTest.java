/*
 * Checks the Access_CP target in two ways: card rows built from RSS card records, and stored card
 * rows that are refreshed or removed when their access NE changes. Each case sends one batch
 * through run and reads the add, update or delete list of the result. Expected values that the
 * input record does not carry, such as devID, frame and slot or a stored uuid, are expected to
 * come from the test inventory the host queries.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 6 and 7: cards from RSS cards, and cards following their access NE.
 */
class AccessCpJobsTest extends JobTestSupport {
    private static final String CARD = "RSS.FixedNetworkCard";

    @Test
    void cardsFromRssCards() {
        // Three cards, but only two add rows are expected. The later lookup of cp-known shows that
        // it is kept, so cp-lost, whose parent ne-nowhere matches no access NE, is the one
        // dropped.
        ResChgResult added = run("Access_CP", CARD, "add",
                rec(CARD, "resId", "cp-new", "refParentNE", "acc-2", "nativeId", "NE=acc-2,FR=0,S=4", "frameId", "0",
                        "slotId", "4", "ANLY.Access_NE.ipAddress", "10.1.0.9"),
                rec(CARD, "resId", "cp-known", "refParentNE", "acc-1", "ANLY.Access_CP.devID", "8001"),
                rec(CARD, "resId", "cp-lost", "refParentNE", "ne-nowhere"));
        Map<Object, Map<String, Object>> cards = byKey(added.getAddDatas(), "ANLY.Access_CP.commonuuid");
        assertEquals(2, cards.size());
        Map<String, Object> card = cards.get("cp-new");
        assertEquals("10.1.0.9", card.get("ANLY.Access_CP.devIp"));
        assertEquals("1", card.get("ANLY.Access_CP.ismonitored"));
        assertEquals("10.1.0.9/0/4", card.get("ANLY.Access_CP.neIpBoradName"));
        assertEquals("acc-2", card.get("ANLY.Access_CP.devUUID"));
        assertEquals("4", card.get("ANLY.Access_CP.soltId"));
        // Only the new card gets ismonitored "1". The card that already has a devID gets no such
        // key.
        assertNull(cards.get("cp-known").get("ANLY.Access_CP.ismonitored"));

        assertEquals(1, run("Access_CP", CARD, "update", rec(CARD, "resId", "cp-1", "nativeId", "n"))
                .getUpdateDatas().size());
        assertEquals(1, run("Access_CP", CARD, "delete", rec(CARD, "resId", "cp-1"))
                .getDelDatas().size());
        // Collector records already carry ANLY.Access_CP. keys, which rec leaves unprefixed, and
        // they pass through as one update.
        assertEquals(1, run("Access_CP", "COLLECTOR.R90004", "update",
                rec("COLLECTOR.R90004", "ANLY.Access_CP.commonuuid", "cp-1", "ANLY.Access_CP.ismonitored", "1"))
                .getUpdateDatas().size());
    }

    @Test
    void cardsFollowTheirAccessNe() {
        Map<String, Object> accessNe = rec("ANLY.Access_NE", "ANLY.Access_NE.commonuuid", "acc-1",
                "ANLY.Access_NE.showName", "OLT-A", "ANLY.Access_NE.ipAddress", "10.1.0.1",
                "ANLY.Access_NE.productName", "MA5800", "ANLY.Access_NE.area1", "C1", "ANLY.Access_NE.area3", null,
                "ANLY.Access_NE.res_ins_id", "8001");
        // Adding an access NE yields update rows, not add rows, and their keys carry no
        // ANLY.Access_CP. prefix, unlike the update case below.
        Map<String, Object> added = run("Access_CP", "ANLY.Access_NE", "add", accessNe).getUpdateDatas().get(0);
        assertEquals("cp-1", added.get("commonuuid"));
        // A null area3 in the NE record is copied as a key holding null rather than left out.
        assertTrue(added.containsKey("area3") && added.get("area3") == null);
        // Only the IP comes from the NE record. Frame 0 and slot 3 must come from the stored card.
        assertEquals("10.1.0.1/0/3", added.get("neIpBoradName"));
        assertEquals("8001", added.get("devID"));
        assertEquals("MA5800", added.get("devType"));

        List<Map<String, Object>> updated = run("Access_CP", "ANLY.Access_NE", "update", accessNe).getUpdateDatas();
        assertEquals("OLT-A", updated.get(0).get("ANLY.Access_CP.mcDevName"));
        assertEquals("C1", updated.get(0).get("ANLY.Access_CP.area1"));

        List<Map<String, Object>> deleted = run("Access_CP", "ANLY.Access_NE", "delete", accessNe).getDelDatas();
        assertEquals("9001", deleted.get(0).get("ANLY.Access_CP.uuid"));
    }
}
