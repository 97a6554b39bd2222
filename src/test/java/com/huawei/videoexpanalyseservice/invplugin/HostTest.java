/*
 * Checks batches that the jobs do not act on. Empty or unmatched batches give an empty result, or
 * null for NEInterface, and an unknown target, source or operation makes dispatch throw
 * IllegalArgumentException.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import org.junit.jupiter.api.Test;

/**
 * Batches the jobs do not take: an empty batch, an unknown target, source or operation.
 */
class HostTest extends JobTestSupport {
    @Test
    void anEmptyBatchGetsTheHandlersOwnEmptyResult() {
        // A call with no records at all.
        ResChgResult result = run("NE", "RSS.FixedNetworkElement", "add");
        assertTrue(result.getAddDatas().isEmpty() && result.getUpdateDatas().isEmpty());
        // For NEInterface an empty batch yields null rather than an empty result.
        assertNull(run("NEInterface", "RSS.FixedNetworkLTP", "add"));
        // A scanned NE id that matches nothing gives an empty update list, not an error.
        assertTrue(run("VLAN", "SCAN.NE", "update", rec("SCAN.NE", "resId", "x")).getUpdateDatas().isEmpty());
    }

    @Test
    void aBatchTheHostCannotPlaceIsRefusedWithAMessage() {
        // The message names the target that has no handler.
        assertEquals("the plug-in has no handler for target Port", assertThrows(IllegalArgumentException.class,
                () -> run("Port", "RSS.FixedNetworkLTP", "add")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> run("NE", "UNI.NE", "add"));
        assertThrows(IllegalArgumentException.class, () -> run("NE", "RSS.FixedNetworkElement", "merge"));
    }
}
