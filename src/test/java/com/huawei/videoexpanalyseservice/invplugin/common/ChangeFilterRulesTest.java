/*
 * Checks that processUpdateByFilter drops updates carrying nothing but filtered key fields, and
 * strips source-type keys from the updates it keeps. The NE filter list and the access NE filter
 * list are each tried on their own records.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import static com.huawei.videoexpanalyseservice.invplugin.JobTestSupport.rec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The change filter lists: an update whose type keys are only key fields is dropped.
 */
class ChangeFilterRulesTest {
    private static final InvResType NE = new InvResType(InvModelSource.ANLY, "NE");

    @Test
    void updatesWithOnlyKeyFieldsAreDropped() {
        // Record a holds only commonuuid, dsrcResID and an RSS key, so it is dropped; b, with
        // commonuuid alone, is kept as it is; c keeps showName but loses its RSS key.
        List<Map<String, Object>> kept = AnlyCommUtils.processUpdateByFilter(Arrays.asList(
                rec("", "ANLY.NE.commonuuid", "a", "ANLY.NE.dsrcResID", "d", "RSS.FixedNetworkElement.resId", "a"),
                rec("", "ANLY.NE.commonuuid", "b"),
                rec("", "ANLY.NE.commonuuid", "c", "ANLY.NE.showName", "C", "RSS.FixedNetworkElement.name", "C")),
                NE, AnlyConstant.getChangeFilterList());
        // The kept list keeps the input order of b and c.
        assertEquals(Arrays.asList(rec("", "ANLY.NE.commonuuid", "b"),
                rec("", "ANLY.NE.commonuuid", "c", "ANLY.NE.showName", "C")), kept);

        InvResType accessNe = new InvResType(InvModelSource.ANLY, "Access_NE");
        // Of two Access_NE updates, one adding mcUUID and one adding mac, only one survives the
        // access filter list.
        assertEquals(1, AnlyCommUtils.processUpdateByFilter(Arrays.asList(
                rec("", "ANLY.Access_NE.commonuuid", "a", "ANLY.Access_NE.dsrcResID", "d", "ANLY.Access_NE.mcUUID", "m"),
                rec("", "ANLY.Access_NE.commonuuid", "a", "ANLY.Access_NE.dsrcResID", "d", "ANLY.Access_NE.mac", "x")),
                accessNe, AnlyConstant.getChangeAccessFilterList()).size());
    }
}
