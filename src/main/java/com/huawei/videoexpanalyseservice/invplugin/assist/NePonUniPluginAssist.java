/*
 * Derives property values for PONUNI resources, mostly from RSS records keyed by
 * RssFixedLtpFiledEnum, and returns an empty string for other owners in every method written out
 * here. Raw codes such as port type, work mode and optical module type are turned to text with
 * String.valueOf and translated through lookup tables obtained from RssConstants. A value that
 * checkData rejects gives "", and a code the table does not hold gives whatever that table's get
 * returns. Display, native and PON port names are delegated to PluginAssistUtil. The methods share
 * no state.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.common.RssConstants;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;

import java.util.Locale;
import java.util.Map;

/**
 * Process ponuni
 */
@ResourceFor("PONUNI")
public class NePonUniPluginAssist {

    @PropertyFor("showName")
    public Object processShowName(InvResType dependType, Map<String, Object> dependPro) {
        // nativeName calls this same helper, so the two properties match for the same input.
        return PluginAssistUtil.getInterfaceShowName(dependType, dependPro);
    }

    @PropertyFor("ponType")
    public Object processPonType(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object data = dependPro.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
            // The raw value is converted with String.valueOf before lookup, so the table is keyed
            // by text; a numeric 1 is looked up as "1".
            return PluginAssistUtil.checkData(data) ? RssConstants.getRssPortTypeToAnly().get(String.valueOf(data))
                    : "";
        }
        return "";
    }

    @PropertyFor("ifSpeed")
    public Object processIfSpeed(InvResType dependType, Map<String, Object> dependPro) {
        // 通过端口作业模式，映射端口速率
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object workMode = dependPro.get(RssFixedLtpFiledEnum.WORK_MODE.getKey());
            // This reads the same down-speed table as downIfSpeed, so ifSpeed and downIfSpeed give
            // equal results for the same work mode.
            return PluginAssistUtil.checkData(workMode)
                ? RssConstants.getRssWorkModeToDownSpeedAnly().get(String.valueOf(workMode))
                : "";
        }
        return "";
    }

    @PropertyFor("downIfSpeed")
    public Object processDownIfSpeed(InvResType dependType, Map<String, Object> dependPro) {
        // 通过端口作业模式，映射端口速率
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object workMode = dependPro.get(RssFixedLtpFiledEnum.WORK_MODE.getKey());
            return PluginAssistUtil.checkData(workMode)
                ? RssConstants.getRssWorkModeToDownSpeedAnly().get(String.valueOf(workMode))
                : "";
        }
        return "";
    }

    @PropertyFor("upIfSpeed")
    public Object processUpIfSpeed(InvResType dependType, Map<String, Object> dependPro) {
        // 通过端口作业模式，映射端口速率
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object workMode = dependPro.get(RssFixedLtpFiledEnum.WORK_MODE.getKey());
            // The upstream rate comes from a separate up-speed table keyed by the same work-mode
            // text.
            return PluginAssistUtil.checkData(workMode)
                ? RssConstants.getRssWorkModeToUpSpeedAnly().get(String.valueOf(workMode))
                : "";
        }
        return "";
    }

    @PropertyFor("opticalModuleType")
    public Object processOpticalModuleType(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object data = dependPro.get(RssFixedLtpFiledEnum.OPTICAL_MODULE.getKey());
            // The optical module code is mapped through the module-type table; its sub type uses a
            // different table below.
            return PluginAssistUtil.checkData(data)
                ? RssConstants.getRssOpticalModuleTypeToAnly().get(String.valueOf(data))
                : "";
        }
        return "";
    }

    @PropertyFor("opticsModuleSubType")
    public Object processOpticsModuleSubType(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object data = dependPro.get(RssFixedLtpFiledEnum.OPTICS_MODULE_SUB_TYPE.getKey());
            return PluginAssistUtil.checkData(data)
                ? RssConstants.getRssOpticalModuleSubTypeToAnly().get(String.valueOf(data))
                : "";
        }
        return "";
    }

    @PropertyFor("netconfKey")
    public Object processNetconfKey(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // The key joins the lower-cased GPON_PORT prefix with the frame, slot and port ids,
            // separated by dots; for example, frame 0, slot 1 and port 3 give the prefix followed
            // by ".0.1.3". An absent id is written as the text "null". Lower-casing uses the JVM
            // default locale, so the prefix depends on that setting.
            return AnlyConstant.GPON_PORT.toLowerCase(Locale.getDefault()) + "."
                + dependPro.get(RssFixedLtpFiledEnum.FRAME_ID.getKey()) + "."
                + dependPro.get(RssFixedLtpFiledEnum.SLOT_ID.getKey()) + "."
                + dependPro.get(RssFixedLtpFiledEnum.PORT_ID.getKey());
        }
        return "";
    }

    @PropertyFor("nativeName")
    public Object processNativeName(InvResType dependType, Map<String, Object> dependPro) {
        return PluginAssistUtil.getInterfaceShowName(dependType, dependPro);
    }

    @PropertyFor("ponPortName")
    public Object processPonPortName(InvResType dependType, Map<String, Object> dependPro) {
        // The PON port name, including how owners are handled, comes entirely from
        // PluginAssistUtil.processPonPortName.
        return PluginAssistUtil.processPonPortName(dependType, dependPro);
    }
}
