/*
 * Checks the name tests and builders for ports: which interface names count as LTP or router
 * ports, and how PON port paths, external ids and port native ids are put together from their
 * parts.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The port-name rules the interface jobs rest on.
 */
class PortNameRulesTest {
    @Test
    void portsAreRecognisedByName() {
        // GPON followed by a space and frame/slot/port matches, GPONONT does not, and lowercase
        // ethernet still matches.
        assertTrue(AnlyCommUtils.isMatchLtp("GPON 0/1/2"));
        assertFalse(AnlyCommUtils.isMatchLtp("GPONONT 0/1/2"));
        assertTrue(AnlyCommUtils.isMatchLtp("ethernet0/1/3"));
        assertTrue(AnlyCommUtils.isMatchLtp("GigabitEthernet0/0/1"));
        assertFalse(AnlyCommUtils.isMatchLtp("Eth-Trunk1"));
        assertTrue(AnlyCommUtils.isMatchRouterPort("XGigabitEthernet0/0/1"));
        // The first letter here is a full-width G, which is still accepted.
        assertTrue(AnlyCommUtils.isMatchRouterPort("ＧigabitEthernet0/0/1"));
        // Sub-interfaces with a dot, names ending in mpls, and Vlanif names are all rejected.
        assertFalse(AnlyCommUtils.isMatchRouterPort("GigabitEthernet0/0/1.100"));
        assertFalse(AnlyCommUtils.isMatchRouterPort("GigabitEthernet0/0/1mpls"));
        assertFalse(AnlyCommUtils.isMatchRouterPort("Vlanif100"));
    }

    @Test
    void portNamesAndIdsAreBuiltFromTheirParts() {
        assertEquals("0/1/2", AnlyCommUtils.ponPort("GPON 0/1/2"));
        assertEquals("", AnlyCommUtils.ponPort("LoopBack"));
        // Names without a slot path, and null, both give an empty string.
        assertEquals("", AnlyCommUtils.ponPort(null));
        // Four parts are joined as first$second/third/fourth, while a single part comes back as
        // given.
        assertEquals("NE1$0/1/3", AnlyCommUtils.buildExid("NE1", "0", "1", "3"));
        assertEquals("10.0.0.1", AnlyCommUtils.buildExid("10.0.0.1"));
        // 0/1/3 fills FR=0, S=1 and PP=||3|; the other fields keep fixed values.
        assertEquals("NE=abc,FR=0,S=1,CP=-1,SS=65535,SC=-1,PP=||3|",
                PluginAssistUtil.getPortNativeId("abc", "0/1/3"));
    }
}
