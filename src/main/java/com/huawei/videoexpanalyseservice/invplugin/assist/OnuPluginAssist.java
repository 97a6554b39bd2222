/*
 * Turns raw ONU records into analysis property values, with one method per property under the
 * "ONU" resource. Each method reads the data map only when the dependency's owner is RSS, and
 * otherwise returns an empty string. formatSource and netconfKey both build a slash-separated ONU
 * name from the native id through getOnuName, which relies on parseKeyValue to split that id into
 * key=value pairs. The four bandwidth-driven properties share getValueByBandwidthType and differ
 * only in the RssConstants lookup map they pass. No state is kept between calls.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.common.RssConstants;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssOnuFiledEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@ResourceFor("ONU")
public class OnuPluginAssist {
    @PropertyFor("manufacturer")
    public Object processManufacturer(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object vendorIdObj = data.get(RssOnuFiledEnum.VENDOR_ID.getKey());
            // A missing vendor id yields "". The default vendor id and the HWTC id are swapped for
            // their manufacturer names, and any other id is returned unchanged.
            if (PluginAssistUtil.checkNullData(vendorIdObj)) {
                return "";
            }
            String vendorId = String.valueOf(vendorIdObj);
            if (AnlyConstant.DEFAULT_VENDORID.equals(vendorId)) {
                return AnlyConstant.DEFAULT_ONT_MANUFACTURER;
            }
            if (AnlyConstant.VENDORID_HWTC.equals(vendorId)) {
                return AnlyConstant.ONT_MANUFACTURER_HWTC;
            }
            return vendorId;
        }
        return "";
    }

    @PropertyFor("opticalModuleType")
    public Object processOpticalModuleType(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object attributeValue = data.get(RssOnuFiledEnum.OPTICAL_MODULE.getKey());
            if (PluginAssistUtil.checkData(attributeValue)) {
                // Map.get returns null when the module value is not a key in the lookup map, so
                // unknown values give null rather than "".
                return RssConstants.getRssOntOpticalModuleTypeToAnly().get(String.valueOf(attributeValue));
            }
        }
        return "";
    }

    @PropertyFor("opticsModuleSubType")
    public Object processOpticsModuleSubType(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object attributeValue = data.get(RssOnuFiledEnum.OPTICS_MODULE_SUB_TYPE.getKey());
            if (PluginAssistUtil.checkData(attributeValue)) {
                // Same lookup pattern as the optical module type: unknown sub-type values give
                // null, and rejected or absent values give "".
                return RssConstants.getRssOntOpticalModuleSubTypeToAnly().get(String.valueOf(attributeValue));
            }
        }
        return "";
    }

    @PropertyFor("formatSource")
    public Object processFormatSource(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // The whole name is built before the null check, so getOnuName must be able to handle
            // whatever native id string is present.
            String onuName = getOnuName(String.valueOf(data.get(RssOnuFiledEnum.NATIVE_ID.getKey())));
            if (PluginAssistUtil.checkNullData(onuName)) {
                return "";
            } else {
                return onuName;
            }
        }
        return "";
    }

    @PropertyFor("ranging")
    public Object processRanging(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object rangeObj = data.get(RssOnuFiledEnum.ONT_RANGE.getKey());
            if (PluginAssistUtil.checkNullData(rangeObj)) {
                return "";
            }
            String range = String.valueOf(rangeObj);
            // The values "-1.0", "-1" and "0" fall through to "". Other values are parsed as a
            // double and truncated, so "12.7" gives 12, and a non-numeric string throws
            // NumberFormatException.
            if (!"-1.0".equals(range) && !"-1".equals(range) && !"0".equals(range)) {
                Double rangeDouble = Double.parseDouble(String.valueOf(range));
                return rangeDouble.intValue();
            }
        }
        return "";
    }

    @PropertyFor("sn")
    public Object processSn(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object sn = data.get(RssOnuFiledEnum.SN.getKey());
            // Only values accepted by checkData are converted, and a rejected value is returned as
            // read, which can be null.
            if (PluginAssistUtil.checkData(sn)) {
                sn = PluginAssistUtil.convertSN(String.valueOf(sn));
            }
            return sn;
        }
        return "";
    }

    @PropertyFor("netconfKey")
    public Object processNetconfKey(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            String onuName = getOnuName(String.valueOf(data.get(RssOnuFiledEnum.NATIVE_ID.getKey())));
            if (PluginAssistUtil.checkNullData(onuName)) {
                return "";
            } else {
                // Slashes become dots after a fixed prefix, so the name "0/1/7/3" gives
                // "v-ani.0.1.7.3".
                return "v-ani." + onuName.replace("/", ".");
            }
        }
        return "";
    }

    @PropertyFor("downIfSpeed")
    public Object processDownIfSpeed(InvResType dependType, Map<String, Object> data) {
        return getValueByBandwidthType(dependType, data, RssConstants.getRssBandwidthTypeToDownSpeedAnly());
    }

    @PropertyFor("upIfSpeed")
    public Object processUpIfSpeed(InvResType dependType, Map<String, Object> data) {
        return getValueByBandwidthType(dependType, data, RssConstants.getRssBandwidthTypeToUpSpeedAnly());
    }

    @PropertyFor("hwGponDeviceOntActualNniType")
    public Object processOntActualNniType(InvResType dependType, Map<String, Object> data) {
        return getValueByBandwidthType(dependType, data, RssConstants.getRssBandwidthTypeToOntNniTypeAnly());
    }

    @PropertyFor("hwGponDeviceOntLastActualNniType")
    public Object processOntLastActualNniType(InvResType dependType, Map<String, Object> data) {
        return getValueByBandwidthType(dependType, data, RssConstants.getRssBandwidthTypeToOntNniTypeAnly());
    }

    @PropertyFor("firstUploadTime")
    public Object processFirstUploadTime(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object createTime = data.get(RssOnuFiledEnum.CREATE_TIME.getKey());
            // A usable create time is parsed as a long and divided by AnlyConstant.ONE_THOUSAND. A
            // non-numeric value throws NumberFormatException.
            return PluginAssistUtil.checkData(createTime) ? Long.parseLong(String.valueOf(createTime))
                / AnlyConstant.ONE_THOUSAND : "";
        }
        return "";
    }

    /**
     * Shared by the speed and NNI-type properties, with the caller choosing the map. A bandwidth
     * type that is not a key in the map gives null, and a rejected or absent one gives "".
     */
    private Object getValueByBandwidthType(InvResType dependType, Map<String, Object> data,
        Map<String, String> bandwidthMap) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object bandwidthType = data.get(RssOnuFiledEnum.BANDWIDTH_TYPE.getKey());
            if (PluginAssistUtil.checkData(bandwidthType)) {
                return bandwidthMap.get(String.valueOf(bandwidthType));
            }
        }
        return "";
    }

    /**
     * Joins the FR, S, port and ONU values. The port is the PP value minus its first two
     * characters and its last one, so FR=0, S=1, PP=xx7y, ONU=3 gives "0/1/7/3". A PP string
     * shorter than three characters makes substring throw.
     */
    private String getOnuName(String nativeId) {
        Map<String, Object> map = parseKeyValue(nativeId);
        String portStr = String.valueOf(map.get("PP"));
        String port = portStr.substring(2, portStr.length() - 1);
        return map.get("FR") + "/" + map.get("S") + "/" + port + "/" + map.get("ONU");
    }

    /**
     * Splits on commas and then on "=". Items with no "=" are skipped, "a=b=c" keeps only "b", and
     * a repeated key keeps its last value. Empty input returns an immutable empty map.
     */
    private Map<String, Object> parseKeyValue(String userData) {
        if (StringUtils.isEmpty(userData)) {
            return Collections.emptyMap();
        }
        Map<String, Object> map = new HashMap<>();
        String[] items = userData.split(",");
        for (String item : items) {
            String[] keyValue = item.split("=");
            if (keyValue.length >= 2) {
                map.put(keyValue[0], keyValue[1]);
            }
        }
        return map;
    }
}
