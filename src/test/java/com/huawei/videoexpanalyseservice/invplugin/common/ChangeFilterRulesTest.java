package com.huawei.videoexpanalyseservice.invplugin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Arrays;
import java.util.HashMap;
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
        List<Map<String, Object>> kept = AnlyCommUtils.processUpdateByFilter(Arrays.asList(
                row("ANLY.NE.commonuuid", "a", "ANLY.NE.dsrcResID", "d", "RSS.FixedNetworkElement.resId", "a"),
                row("ANLY.NE.commonuuid", "b"),
                row("ANLY.NE.commonuuid", "c", "ANLY.NE.showName", "C", "RSS.FixedNetworkElement.name", "C")),
                NE, AnlyConstant.getChangeFilterList());
        assertEquals(Arrays.asList(row("ANLY.NE.commonuuid", "b"),
                row("ANLY.NE.commonuuid", "c", "ANLY.NE.showName", "C")), kept);

        InvResType accessNe = new InvResType(InvModelSource.ANLY, "Access_NE");
        assertEquals(1, AnlyCommUtils.processUpdateByFilter(Arrays.asList(
                row("ANLY.Access_NE.commonuuid", "a", "ANLY.Access_NE.dsrcResID", "d", "ANLY.Access_NE.mcUUID", "m"),
                row("ANLY.Access_NE.commonuuid", "a", "ANLY.Access_NE.dsrcResID", "d", "ANLY.Access_NE.mac", "x")),
                accessNe, AnlyConstant.getChangeAccessFilterList()).size());
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }
}
