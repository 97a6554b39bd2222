/*
 * Checks the inventory query helpers against the test service: paging through a large answer, and
 * falling back to empty results when the service answers with an error status. The error case
 * points the query address, held in a JVM-wide system property, at a missing path and restores it
 * afterwards. It then shows that an NE add job still produces its record, without the queried
 * field.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryReqBody;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;
import com.huawei.videoexpanalyseservice.invplugin.JobTestSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The inventory queries the jobs rest on: paging through the service's marks, and a query answered
 * with an error status.
 */
class QueryRulesTest extends JobTestSupport {
    @Test
    void queryByIdsFollowsPageMarksToTheLastPage() throws Exception {
        // 1005 rows under one NE make an answer that runs over several pages.
        Map<String, Object>[] rows = new Map[1005];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new LinkedHashMap<>(rec("", "commonuuid", "big-" + i, "devUUID", "ne-big", "uuid", "u" + i));
        }
        addInventoryRows("ANLY", "NEInterface", rows);
        // Results are keyed by commonuuid and hold only the requested fields, so the filter field
        // devUUID is absent.
        Map<String, Map<String, Object>> found = AnlyQueryUtils.queryByIds("NEInterface",
                Collections.singleton("ne-big"), "devUUID", Arrays.asList("commonuuid", "uuid"), 300);
        assertEquals(1005, found.size());
        // big-1004 is the last row, so its presence shows the final page was read.
        assertEquals("u1004", found.get("big-1004").get("uuid"));
        assertFalse(found.get("big-0").containsKey("devUUID"));
    }

    @Test
    void aQueryAnsweredWithAnErrorStatusIsSkippedAndTheJobGoesOn() {
        String url = System.getProperty(PerfInvQueryReqBody.URL_PROPERTY);
        // Appending /missing makes every query in this case get an error status instead of rows.
        System.setProperty(PerfInvQueryReqBody.URL_PROPERTY, url + "/missing");
        try {
            assertTrue(AnlyQueryUtils.queryByIds("NE", Collections.singleton("ne-1"), "commonuuid",
                    Arrays.asList("commonuuid", "area1"), 1000).isEmpty());
            assertTrue(AnlyQueryUtils.queryRelByResIds("NETrunkInterface", new HashSet<>(Arrays.asList("6001")),
                    "SRC_UUID").isEmpty());
            // The add still succeeds; only area1 is missing from the record.
            ResChgResult added = run("NE", "RSS.FixedNetworkElement", "add",
                    rec("RSS.FixedNetworkElement", "resId", "ne-1", "ipAddress", "10.0.0.1"));
            assertEquals(1, added.getAddDatas().size());
            assertFalse(added.getAddDatas().get(0).containsKey("ANLY.NE.area1"));
        } finally {
            // A system property is shared by the whole JVM, so without this reset later tests
            // would query the missing path.
            System.setProperty(PerfInvQueryReqBody.URL_PROPERTY, url);
        }
    }
}
