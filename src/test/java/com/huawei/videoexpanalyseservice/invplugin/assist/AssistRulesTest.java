/*
 * Checks single field conversions of the plugin assists and the common assist utilities, calling
 * each one directly with a resource type and a record built by rec. Record keys carry the full
 * source field names, such as RSS.ONU.sn, matching the type passed in. Several cases show what
 * comes back when a field is missing or unknown. They also show that some conversions return
 * numbers while others return strings, so assertEquals compares types as well as values.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import static com.huawei.videoexpanalyseservice.invplugin.JobTestSupport.rec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginPortAssistUtil;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The assists' mappings and their fall-backs.
 */
class AssistRulesTest {
    private static final InvResType RSS_NE = new InvResType(InvModelSource.RSS, "FixedNetworkElement");

    private static final InvResType RSS_LTP = new InvResType(InvModelSource.RSS, "FixedNetworkLTP");

    private static final InvResType RSS_ONU = new InvResType(InvModelSource.RSS, "ONU");

    private static final InvResType SCAN_IF = new InvResType(InvModelSource.SCAN, "Interface");

    @Test
    void neFieldsAreNormalised() {
        // The roles value is JSON array text; its single entry comes back bare as OLT, and a
        // record without roles gives the empty string.
        assertEquals("OLT", PluginAssistUtil.processDeviceRole(RSS_NE, rec("", "RSS.FixedNetworkElement.roles",
                "[\"OLT\"]")));
        assertEquals("", PluginAssistUtil.processDeviceRole(RSS_NE, rec("")));
        // Dashes in the MAC become colons: aa-bb-cc gives aa:bb:cc.
        assertEquals("aa:bb:cc", PluginAssistUtil.processNeMac(RSS_NE, rec("", "RSS.FixedNetworkElement.mac",
                "aa-bb-cc")));
        // The version is cut from the text before the comma, starting at its V: ABMAV1R2,x gives
        // V1R2.
        assertEquals("V1R2", PluginPortAssistUtil.getVersion("ABMAV1R2,x"));
        assertEquals("V800R021", PluginPortAssistUtil.getVersion("V800R021,SPC100"));
        assertEquals("1", new NePluginAssist().processIsCommonNE(RSS_NE,
                rec("", "RSS.FixedNetworkElement.detailDevTypeName", "Common_NE")));
        // For a scanned NE the dsrcResID is NE= followed by the resId, here n1.
        assertEquals("NE=n1", PluginAssistUtil.processDsrcResID(new InvResType(InvModelSource.SCAN, "NE"),
                rec("", "SCAN.NE.resId", "n1")));
    }

    @Test
    void onuFieldsComeFromNativeIdSnAndTables() {
        OnuPluginAssist assist = new OnuPluginAssist();
        // The native id carries frame 0, slot 2, port 7 in PP, and ONU 5.
        Map<String, Object> onu = rec("", "RSS.ONU.nativeId", "NE=x,FR=0,S=2,PP=||7|,ONU=5", "RSS.ONU.sn", "48575443ABCD",
                "RSS.ONU.vendorId", "--", "RSS.ONU.bandwidthType", "1G-1G", "RSS.ONU.ontRange", "-1");
        // These four numbers give 0/2/7/5, and joined by dots they give the key v-ani.0.2.7.5.
        assertEquals("0/2/7/5", assist.processFormatSource(RSS_ONU, onu));
        assertEquals("v-ani.0.2.7.5", assist.processNetconfKey(RSS_ONU, onu));
        // The hex serial is lowercased and split into pairs joined by colons.
        assertEquals("48:57:54:43:ab:cd", assist.processSn(RSS_ONU, onu));
        // A vendorId of -- gives the number -1, not a string.
        assertEquals(-1, assist.processManufacturer(RSS_ONU, onu));
        // With bandwidthType 1G-1G the NNI type is the string 9 and the down speed 1000; an
        // ontRange of -1 gives an empty ranging value.
        assertEquals("9", assist.processOntActualNniType(RSS_ONU, onu));
        assertEquals("1000", assist.processDownIfSpeed(RSS_ONU, onu));
        assertEquals("", assist.processRanging(RSS_ONU, onu));
    }

    @Test
    void portSpeedsAndTypesComeFromBandwidthOrTheRssTables() {
        AccessEthPortPluginAssist eth = new AccessEthPortPluginAssist();
        Map<String, Object> byBandwidth = rec("", "RSS.FixedNetworkLTP.portType", "1025",
                "RSS.FixedNetworkLTP.bandwidth", "10000000");
        // A bandwidth of 10000000 gives 10GE and the number 10000, that is 10000000 / 1000.
        assertEquals("10GE", eth.processTpType(RSS_LTP, byBandwidth));
        assertEquals(10000, eth.processIfSpeed(RSS_LTP, byBandwidth));
        Map<String, Object> byTypeName = rec("", "RSS.FixedNetworkLTP.portType", "1025",
                "RSS.FixedNetworkLTP.ltpTypeName", "10GE");
        // Without a bandwidth the speed comes from ltpTypeName, and then as the string 10000, not
        // a number.
        assertEquals("10GE", eth.processTpType(RSS_LTP, byTypeName));
        assertEquals("10000", eth.processIfSpeed(RSS_LTP, byTypeName));
        // With neither field the speed falls back to the string 0, and an unknown speed such as
        // 5000 has no type name.
        assertEquals("0", eth.processIfSpeed(RSS_LTP, rec("", "RSS.FixedNetworkLTP.portType", "1025")));
        assertEquals("", PluginPortAssistUtil.getTpType(5000));
        assertEquals("0", new NeInterfacePluginAssist().processIfSpeed(RSS_LTP,
                rec("", "RSS.FixedNetworkLTP.portType", "1902", "RSS.FixedNetworkLTP.workMode", "9")));
    }

    @Test
    void scannedSpeedsAreMbitPerSecond() {
        Map<String, Object> highOnly = rec("", "SCAN.Interface.ifHighSpeed", "10000");
        // When a scanned row has only ifHighSpeed, both assists take it as Mbit/s unchanged.
        assertEquals(10000, new NeInterfacePluginAssist().processIfSpeed(SCAN_IF, highOnly));
        assertEquals(10000, new NeTrunkPortPluginAssist().processIfSpeed(SCAN_IF, highOnly));
        // Once ifSpeed is present the trunk assist uses it instead: 100000000 bit/s is 100 Mbit/s,
        // although ifHighSpeed says 10000.
        assertEquals(100, new NeTrunkPortPluginAssist().processIfSpeed(SCAN_IF,
                rec("", "SCAN.Interface.ifSpeed", "100000000", "SCAN.Interface.ifHighSpeed", "10000")));
        // The router assist takes ifHighSpeed, 40000, over an ifSpeed of 4294967295, the largest
        // unsigned 32-bit value.
        assertEquals(40000, new RouterInterfacePluginAssist().processIfSpeed(SCAN_IF,
                rec("", "SCAN.Interface.ifSpeed", "4294967295", "SCAN.Interface.ifHighSpeed", "40000")));
    }
}
