/*
 * Derives property values for NETrunkInterface resources from SCAN records keyed by
 * ScanIfFiledEnum, and every method returns an empty string for any other owner. Most properties
 * take the first of two to four candidate fields that checkData accepts, and fall back in a fixed
 * order. The last candidate in each chain is returned as it is, even if empty or null. The
 * interface speed is the only value that is parsed and converted. The methods share no state, so
 * they can be called in any order.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanIfFiledEnum;

import java.util.Map;

/**
 * Process NETrunkInterface
 */
@ResourceFor("NETrunkInterface")
public class NeTrunkPortPluginAssist {
    @PropertyFor("showName")
    public Object processShowName(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // The chain is IF_NAME, then SHOW_NAME, then PORT_NAME_TRUNK. For example, a record
            // without IF_NAME but with SHOW_NAME returns SHOW_NAME, and PORT_NAME_TRUNK is
            // returned unchecked only when both earlier fields fail.
            Object showName = PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.IF_NAME.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.IF_NAME.getKey()) : dependPro.get(ScanIfFiledEnum.SHOW_NAME.getKey());
            return PluginAssistUtil.checkData(showName) ? showName
                    : dependPro.get(ScanIfFiledEnum.PORT_NAME_TRUNK.getKey());
        }
        return "";
    }

    @PropertyFor("ipAddress")
    public Object processIpAddress(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // The interface address comes first, and the VLAN address is used when checkData
            // rejects it.
            return PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.IP_ADDRESS.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.IP_ADDRESS.getKey()) : dependPro.get(ScanIfFiledEnum.IP_ADDRESS_VLAN.getKey());
        }
        return "";
    }

    @PropertyFor("ifSpeed")
    public Object processIfSpeed(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // Prefers IF_SPEED (bit/s) over IF_HIGH_SPEED (Mbit/s, used as given). The value must
            // be integral text, or Long.parseLong throws NumberFormatException. The quotient is
            // truncated to int; if ONE_MILLION holds 1000000, then 2500000 gives 2.
            Object speed = dependPro.get(ScanIfFiledEnum.IF_SPEED.getKey());
            if (PluginAssistUtil.checkData(speed)) {
                return (int) (Long.parseLong(String.valueOf(speed)) / AnlyConstant.ONE_MILLION);
            }
            Object highSpeed = dependPro.get(ScanIfFiledEnum.IF_HIGH_SPEED.getKey());
            // The high-speed value is not divided. When neither field passes, a String is returned
            // instead of an Integer, so the property's type differs by case.
            return PluginAssistUtil.checkData(highSpeed) ? (int) Long.parseLong(String.valueOf(highSpeed)) : "";
        }
        return "";
    }

    @PropertyFor("subnetMask")
    public Object processSubnetMask(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // As with ipAddress, the plain mask is preferred and the VLAN mask is used when
            // checkData rejects it.
            return PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.SUBNET_MASK.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.SUBNET_MASK.getKey()) : dependPro.get(ScanIfFiledEnum.SUBNET_MASK_VLAN.getKey());
        }
        return "";
    }

    @PropertyFor("description")
    public Object processDescription(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // This uses the same three-field chain as showName, so description and showName return
            // the same value for the same record.
            Object description = PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.IF_NAME.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.IF_NAME.getKey()) : dependPro.get(ScanIfFiledEnum.SHOW_NAME.getKey());
            return PluginAssistUtil.checkData(description) ? description
                    : dependPro.get(ScanIfFiledEnum.PORT_NAME_TRUNK.getKey());
        }
        return "";
    }

    @PropertyFor("vlanId")
    public Object processVlanId(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // The chain is VLAN_ID, HW_L2_VLAN_INDEX, VLAN_ID_TRUNK, then HW_VLAN_INDEX. For
            // example, when only VLAN_ID_TRUNK is set, the first two checks fail and it is
            // returned; HW_VLAN_INDEX is returned unchecked as the last resort.
            Object vlanId = PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.VLAN_ID.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.VLAN_ID.getKey()) : dependPro.get(ScanIfFiledEnum.HW_L2_VLAN_INDEX.getKey());
            Object vlanIdTrunk = PluginAssistUtil.checkData(vlanId) ? vlanId
                    : dependPro.get(ScanIfFiledEnum.VLAN_ID_TRUNK.getKey());
            return PluginAssistUtil.checkData(vlanIdTrunk) ? vlanIdTrunk
                    : dependPro.get(ScanIfFiledEnum.HW_VLAN_INDEX.getKey());
        }
        return "";
    }

    @PropertyFor("nativeName")
    public Object processNativeShowName(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // IF_NAME is preferred over NATIVE_SHOW_NAME. Unlike showName, there is no third
            // fallback field.
            return PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.IF_NAME.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.IF_NAME.getKey()) : dependPro.get(ScanIfFiledEnum.NATIVE_SHOW_NAME.getKey());
        }
        return "";
    }

    @PropertyFor("portIfIndex")
    public Object processIfIndex(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // UIF_INDEX is used when checkData accepts it; otherwise IF_INDEX is returned as is.
            return PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.UIF_INDEX.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.UIF_INDEX.getKey()) : dependPro.get(ScanIfFiledEnum.IF_INDEX.getKey());
        }
        return "";
    }

    @PropertyFor("menberPortKey")
    public Object processMemberPortKey(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // The property name menberPortKey is matched exactly by the framework annotation. The
            // PORT field is preferred, with TRUNKMEMIF_INDEX as the fallback.
            return PluginAssistUtil.checkData(dependPro.get(ScanIfFiledEnum.PORT.getKey()))
                    ? dependPro.get(ScanIfFiledEnum.PORT.getKey()) : dependPro.get(ScanIfFiledEnum.TRUNKMEMIF_INDEX.getKey());
        }
        return "";
    }
}
