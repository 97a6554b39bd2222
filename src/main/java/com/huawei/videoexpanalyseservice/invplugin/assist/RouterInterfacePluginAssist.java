/*
 * Derives 4KInterface properties from SCAN-owned interface records, and every other owner gets "".
 * showName and dsrcResID pick the name the same way: IF_NAME when checkData accepts it, otherwise
 * SHOW_NAME. dsrcResID then turns a name that AnlyCommUtils accepts into a port native id keyed by
 * the ME id. ifSpeed combines the two reported speeds into one integer.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyCommUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanIfFiledEnum;

import java.util.Map;

@ResourceFor("4KInterface")
public class RouterInterfacePluginAssist {
    @PropertyFor("dsrcResID")
    public Object processDsrcResID(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // When SHOW_NAME is absent too, String.valueOf yields the text "null", which is then
            // tested by isMatchLtp.
            String showName = PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                ? String.valueOf(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                : String.valueOf(data.get(ScanIfFiledEnum.SHOW_NAME.getKey()));
            // Only names accepted by isMatchLtp get a port native id. All others give "".
            if (AnlyCommUtils.isMatchLtp(showName)) {
                return PluginAssistUtil.getPortNativeId(data.get(ScanIfFiledEnum.ME_ID.getKey()),
                    AnlyCommUtils.ponPort(showName));
            }
        }
        return "";
    }

    @PropertyFor("showName")
    public Object processShowName(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // Returns the raw map value, not a string, so the fallback can be null when SHOW_NAME
            // is absent.
            return PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                ? data.get(ScanIfFiledEnum.IF_NAME.getKey()) : data.get(ScanIfFiledEnum.SHOW_NAME.getKey());
        }
        return "";
    }

    @PropertyFor("ifSpeed")
    public Object processIfSpeed(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.SCAN) {
            Object ifSpeed = data.get(ScanIfFiledEnum.IF_SPEED.getKey());
            Object ifHighSpeed = data.get(ScanIfFiledEnum.IF_HIGH_SPEED.getKey());
            // Both speeds must pass checkData, otherwise "" is returned.
            if (PluginAssistUtil.checkData(ifSpeed) && PluginAssistUtil.checkData(ifHighSpeed)) {
                // ifSpeed is divided by AnlyConstant.ONE_MILLION before the comparison, while
                // ifHighSpeed is used as read. Both longs are narrowed to int by the casts.
                int ifSpeedInt = (int) (Long.parseLong(String.valueOf(ifSpeed)) / AnlyConstant.ONE_MILLION);
                int ifHighSpeedInt = (int) Long.parseLong(String.valueOf(ifHighSpeed));
                // The larger of the two wins: a scaled ifSpeed of 1000 and an ifHighSpeed of 10000
                // give 10000.
                return ifHighSpeedInt > ifSpeedInt ? ifHighSpeedInt : ifSpeedInt;
            }
        }
        return "";
    }
}
