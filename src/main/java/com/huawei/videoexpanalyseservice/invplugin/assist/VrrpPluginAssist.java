/*
 * Builds the VRRP instance id from SCAN-owned records. It passes the ME IP, the operating virtual
 * router id and the interface index, in that order, to AnlyCommUtils.buildExid and wraps the
 * result in a one-element list. Other owners get "", so callers receive either a list or a string.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyCommUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanVrrpFiledEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ResourceFor("Vrrp")
public class VrrpPluginAssist {
    @PropertyFor("res_ins_id")
    public Object processResInsId(InvResType dependType, Map<String, Object> data) {

        if (dependType.getOwner() == InvModelSource.SCAN) {
            // Absent fields reach buildExid as the text "null" through String.valueOf rather than
            // as null.
            String exid = AnlyCommUtils.buildExid(String.valueOf(data.get(ScanVrrpFiledEnum.ME_IP.getKey())),
                String.valueOf(data.get(ScanVrrpFiledEnum.VRRP_OPER_VR_ID.getKey())),
                String.valueOf(data.get(ScanVrrpFiledEnum.IF_INDEX.getKey())));
            List<String> exids = new ArrayList<>(1);
            exids.add(exid);
            return exids;
        }
        return "";
    }
}
