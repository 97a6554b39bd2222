/*
 * Checks six jobs: interface VLAN, VLAN and VRRP records built from their scan or RSS sources, and
 * each kept in step with its NE or access NE. Source adds yield records whose commonuuid is the
 * source resId and whose devUUID is the source's NE reference. NE adds and updates surface as
 * updates of the dependent records, and NE deletes as their deletes. The VLAN case also shows how
 * the VLAN id picks the service type and that a collector update passes through unchanged.
 */
package com.huawei.videoexpanalyseservice.invplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 21 to 26: interface VLANs, VLANs and VRRP, from their sources and following their NE.
 */
class VlanJobsTest extends JobTestSupport {
    private static final String INF_VLAN = "SCAN.InfVlan";

    private static final String FAN_VLAN = "RSS.FanVLAN";

    private static final String VRRP = "SCAN.Vrrp";

    @Test
    void interfaceVlansFromScans() {
        // Only the ids are checked below; idx and vlanId have no expected output in this case.
        Map<String, Object> vlan = rec(INF_VLAN, "resId", "iv-new", "meId", "ne-1", "meIp", "10.0.0.1", "idx", "5",
                "vlanId", "100");
        Map<String, Object> added = run("InfVlan", INF_VLAN, "add", vlan).getAddDatas().get(0);
        assertEquals("iv-new", added.get("ANLY.InfVlan.commonuuid"));
        assertEquals("ne-1", added.get("ANLY.InfVlan.devUUID"));
        // The scan row has no res_ins_id, yet the added record must carry one.
        assertNotNull(added.get("ANLY.InfVlan.res_ins_id"));
        assertEquals(1, run("InfVlan", INF_VLAN, "update", vlan).getUpdateDatas().size());
        assertEquals(1, run("InfVlan", INF_VLAN, "delete", vlan).getDelDatas().size());
    }

    @Test
    void interfaceVlansFollowTheirNe() {
        Map<String, Object> ne = ne();
        assertEquals("CORE-1", run("InfVlan", "ANLY.NE", "add", ne).getUpdateDatas().get(0).get("devName"));
        assertEquals("7001", run("InfVlan", "ANLY.NE", "update", ne).getUpdateDatas().get(0)
                .get("ANLY.InfVlan.devID"));
        // The stored interface VLAN under ne-1 is expected to be deleted, with uuid 1101.
        assertEquals("1101", run("InfVlan", "ANLY.NE", "delete", ne).getDelDatas().get(0).get("ANLY.InfVlan.uuid"));
    }

    @Test
    void vlansFromRss() {
        // Both rows hang off access NE acc-1 and differ in their ids and VLAN ids; the checks
        // below show VLAN 1500 mapped to serviceType Vedio with serviceID 2, and VLAN 2500 mapped
        // to Voip.
        ResChgResult added = run("VLAN", FAN_VLAN, "add",
                rec(FAN_VLAN, "resId", "vlan-new", "refParentNE", "acc-1", "nativeId", "vlan-nat-1", "vlanId", "1500"),
                rec(FAN_VLAN, "resId", "vlan-new-2", "refParentNE", "acc-1", "nativeId", "vlan-nat-2", "vlanId",
                        "2500"));
        // The adds are looked up by commonuuid rather than by their position in the list.
        Map<Object, Map<String, Object>> vlans = byKey(added.getAddDatas(), "ANLY.VLAN.commonuuid");
        // serviceID is compared as the number 2, while serviceType and the other fields are
        // strings.
        assertEquals(2, vlans.get("vlan-new").get("ANLY.VLAN.serviceID"));
        assertEquals("Vedio", vlans.get("vlan-new").get("ANLY.VLAN.serviceType"));
        assertEquals("1202", vlans.get("vlan-new").get("ANLY.VLAN.res_ins_id"));
        assertEquals("1", vlans.get("vlan-new").get("ANLY.VLAN.ismonitored"));
        assertEquals("acc-1", vlans.get("vlan-new").get("ANLY.VLAN.devUUID"));
        assertEquals("Voip", vlans.get("vlan-new-2").get("ANLY.VLAN.serviceType"));
        // vlan-new is expected to be monitored with flag 1, while vlan-new-2 has no ismonitored
        // value at all.
        assertEquals(null, vlans.get("vlan-new-2").get("ANLY.VLAN.ismonitored"));

        // VLAN id 10 maps to serviceType Voice; this row has no refParentNE.
        Map<String, Object> vlan = rec(FAN_VLAN, "resId", "vlan-1", "nativeId", "vlan-nat-3", "vlanId", "10");
        assertEquals("Voice", run("VLAN", FAN_VLAN, "update", vlan).getUpdateDatas().get(0)
                .get("ANLY.VLAN.serviceType"));
        assertEquals(1, run("VLAN", FAN_VLAN, "delete", vlan).getDelDatas().size());
        Map<String, Object> state = rec("COLLECTOR.R90056", "ANLY.VLAN.commonuuid", "vlan-1", "ANLY.VLAN.ismonitored",
                "1");
        // A collector update on ANLY.VLAN keys is expected back as the single update, equal in
        // every key and value to the input.
        assertEquals(Arrays.asList(new HashMap<>(state)), run("VLAN", "COLLECTOR.R90056", "update", state)
                .getUpdateDatas());
    }

    @Test
    void vlansFollowTheirAccessNe() {
        Map<String, Object> accessNe = AccessPortJobsTest.accessNe();
        assertEquals("C1", run("VLAN", "ANLY.Access_NE", "add", accessNe).getUpdateDatas().get(0).get("area1"));
        assertEquals("10.1.0.1", run("VLAN", "ANLY.Access_NE", "update", accessNe).getUpdateDatas().get(0)
                .get("ANLY.VLAN.devIP"));
        assertEquals("1201", run("VLAN", "ANLY.Access_NE", "delete", accessNe).getDelDatas().get(0)
                .get("ANLY.VLAN.uuid"));
    }

    @Test
    void vrrpFromScans() {
        Map<String, Object> vrrp = rec(VRRP, "resId", "vrrp-new", "meId", "ne-1", "meIp", "10.0.0.1",
                "vrrpOperVrId", "3", "ifIndex", "20");
        // Same pattern as interface VLANs: commonuuid from resId, devUUID from meId, and a
        // res_ins_id set though the scan row has none.
        Map<String, Object> added = run("Vrrp", VRRP, "add", vrrp).getAddDatas().get(0);
        assertEquals("vrrp-new", added.get("ANLY.Vrrp.commonuuid"));
        assertEquals("ne-1", added.get("ANLY.Vrrp.devUUID"));
        assertNotNull(added.get("ANLY.Vrrp.res_ins_id"));
        assertEquals(1, run("Vrrp", VRRP, "update", vrrp).getUpdateDatas().size());
        assertEquals(1, run("Vrrp", VRRP, "delete", vrrp).getDelDatas().size());
    }

    @Test
    void vrrpFollowsItsNe() {
        Map<String, Object> ne = ne();
        assertEquals("10.0.0.1", run("Vrrp", "ANLY.NE", "add", ne).getUpdateDatas().get(0).get("devIP"));
        assertEquals("CORE-1", run("Vrrp", "ANLY.NE", "update", ne).getUpdateDatas().get(0).get("ANLY.Vrrp.devName"));
        // The stored VRRP record under ne-1 is expected to be deleted, with uuid 1301.
        assertEquals("1301", run("Vrrp", "ANLY.NE", "delete", ne).getDelDatas().get(0).get("ANLY.Vrrp.uuid"));
    }

    /**
     * Builds NE ne-1 for the interface VLAN and VRRP cases; its showName becomes devName, its
     * ipAddress devIP and its res_ins_id 7001 devID.
     */
    private static Map<String, Object> ne() {
        return rec("ANLY.NE", "ANLY.NE.commonuuid", "ne-1", "ANLY.NE.showName", "CORE-1",
                "ANLY.NE.ipAddress", "10.0.0.1", "ANLY.NE.res_ins_id", "7001");
    }
}
