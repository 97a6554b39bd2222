/*
 * Derives VLAN properties from RSS-owned records, and other owners get "". res_ins_id wraps the
 * native id in a one-element list. serviceID and serviceType sort the VLAN id into the same three
 * inclusive ranges bounded by AnlyConstant values, so any change to one range test must be
 * repeated in the other method. Ids outside all three ranges give "".
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssVlanFiledEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ResourceFor("VLAN")
public class VlanPluginAssist {
    @PropertyFor("res_ins_id")
    public Object processResInsId(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // An absent native id becomes the text "null" through String.valueOf and still ends up
            // in the list.
            String exid = String.valueOf(data.get(RssVlanFiledEnum.NATIVEID.getKey()));
            List<String> exids = new ArrayList<>(1);
            exids.add(exid);
            return exids;
        }
        return "";
    }

    @PropertyFor("serviceID")
    public Object processServiceID(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // A missing or non-numeric VLAN id makes Integer.parseInt throw NumberFormatException
            // instead of returning "".
            int vlanId = Integer.parseInt(String.valueOf(data.get(RssVlanFiledEnum.VLAN_ID.getKey())));
            // Ranges are tested in order with inclusive bounds, so each bound value belongs to
            // exactly one range.
            if (vlanId >= AnlyConstant.VLANID_ONE && vlanId <= AnlyConstant.VLANID_ONE_THOUSAND) {
                return AnlyConstant.SERVICEID_ONE;
            } else if (vlanId >= AnlyConstant.VLANID_ONE_THOUSAND_ONE && vlanId <= AnlyConstant.VLANID_TWO_THOUSAND) {
                return AnlyConstant.SERVICEID_TWO;
            } else if (vlanId >= AnlyConstant.VLANID_TWO_THOUSAND_ONE && vlanId <= AnlyConstant.VLANID_THREE_THOUSAND) {
                return AnlyConstant.SERVICEID_THREE;
            }
        }
        return "";
    }

    @PropertyFor("serviceType")
    public Object processServiceType(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // Mirrors the range tests in serviceID: the first range gives "Voice", the second
            // "Vedio" and the third "Voip".
            int vlanId = Integer.parseInt(String.valueOf(data.get(RssVlanFiledEnum.VLAN_ID.getKey())));
            if (vlanId >= AnlyConstant.VLANID_ONE && vlanId <= AnlyConstant.VLANID_ONE_THOUSAND) {
                return "Voice";
            } else if (vlanId >= AnlyConstant.VLANID_ONE_THOUSAND_ONE && vlanId <= AnlyConstant.VLANID_TWO_THOUSAND) {
                return "Vedio";
            } else if (vlanId >= AnlyConstant.VLANID_TWO_THOUSAND_ONE && vlanId <= AnlyConstant.VLANID_THREE_THOUSAND) {
                return "Voip";
            }
        }
        return "";
    }
}
