/*
 * Derives display and classification properties of an Access_Ethernetport record, one method per
 * @PropertyFor key. Show name, native name and PON port name are delegated to PluginAssistUtil.
 * The other methods read RSS fields directly and return an empty string for any other owner.
 * Speed, type and role apply only when PORT_TYPE equals AnlyConstant.ETH_TYPE. Type is taken first
 * from BANDWIDTH and then from the LTP type-name table.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginPortAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.common.RssConstants;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;

import java.util.Map;

/**
 * AccessEthPort插件辅助规则
 * <一句话功能简述> AccessEthPort插件辅助规则
 *
 */
@ResourceFor("Access_Ethernetport")
public class AccessEthPortPluginAssist
{

    /**
     * 
     * @param dependType   数据类型
     * @param data
     *            数据
     * @return 显示名称
     */
    @PropertyFor("showName")
    public Object processShowName(InvResType dependType, Map<String, Object> data)
    {
        return PluginAssistUtil.getInterfaceShowName(dependType, data);
    }

    /**
     * 
     * @param dependType   数据类型
     * @param data
     *            数据
     * @return PON口显示名称
     */
    @PropertyFor("ponPortName")
    public Object processPonPortName(InvResType dependType, Map<String, Object> data)
    {
        return PluginAssistUtil.processPonPortName(dependType, data);
    }

    /**
     * 
     * @param dependType   数据类型
     * @param data
     *            数据
     * @return netconf 唯一key
     */
    @PropertyFor("netconfKey")
    public Object processNetconfKey(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.RSS)
        {
            // Frame 0, slot 3 and port 1 give ethernetCsmacd.0.3.1. String concatenation writes
            // any absent field as "null".
            return "ethernetCsmacd." + data.get(RssFixedLtpFiledEnum.FRAME_ID.getKey()) + "."
                    + data.get(RssFixedLtpFiledEnum.SLOT_ID.getKey()) + "."
                    + data.get(RssFixedLtpFiledEnum.PORT_ID.getKey());
        }
        return "";

    }

    /**
     * 
     * @param dependType   数据类型
     * @param data
     *            数据
     * @return 原始名称
     */
    @PropertyFor("nativeName")
    public Object processNativeName(InvResType dependType, Map<String, Object> data)
    {
        // nativeName calls the same helper with the same arguments as showName, so for a given
        // record both properties hold the same value.
        return PluginAssistUtil.getInterfaceShowName(dependType, data);
    }

    /**
     * 端口速率 bit/s
     * 
     * @param dependType  数据类型
     * @param data
     *            数据
     * @return 端口速率 bit/s
     */
    @PropertyFor("ifSpeed")
    public Object processIfSpeed(InvResType dependType, Map<String, Object> data)
    {
        // The owner check comes first, so non-RSS records never reach the port-type test or the
        // speed lookup.
        if (dependType.getOwner() != InvModelSource.RSS)
        {
            return "";
        }
        Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
        // String.valueOf keeps a missing PORT_TYPE from throwing. It becomes "null", fails the ETH
        // comparison, and the method returns an empty string.
        if (!AnlyConstant.ETH_TYPE.equals(String.valueOf(portType)))
        {
            return "";
        }
        // 转换成bit/s

        Object ifSpeed = PluginPortAssistUtil.getEthSpeed(data);
        // When checkNullData rejects the speed from getEthSpeed, the string "0" is returned
        // instead of an empty string.
        return PluginAssistUtil.checkNullData(ifSpeed) ? "0" : ifSpeed;

    }

    /**
     * 
     * @param dependType  数据类型
     * @param data
     *            数据
     * @return 端口类型eth10ge等
     */
    @PropertyFor("tpType")
    public Object processTpType(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() != InvModelSource.RSS)
        {
            return "";
        }
        Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
        if (!AnlyConstant.ETH_TYPE.equals(String.valueOf(portType)))
        {
            return "";
        }
        // BANDWIDTH takes priority. The LTP type name is consulted only when checkData rejects the
        // bandwidth.
        Object ifSpeed = data.get(RssFixedLtpFiledEnum.BANDWIDTH.getKey());
        if (PluginAssistUtil.checkData(ifSpeed))
        {

            // BANDWIDTH is parsed as a double so that decimal strings are accepted. A non-numeric
            // value that passes checkData makes parseDouble throw NumberFormatException.
            Double ifSpeedDouble = Double.parseDouble(String.valueOf(ifSpeed));
            // longValue truncates the fraction and the integer division by
            // AnlyConstant.ONE_THOUSAND drops any remainder. The result is narrowed to int before
            // getTpType maps it to a type name.
            int ifSpeedInt = (int) (ifSpeedDouble.longValue() / AnlyConstant.ONE_THOUSAND);
            return PluginPortAssistUtil.getTpType(ifSpeedInt);
        }
        Object ltpTypeName = data.get(RssFixedLtpFiledEnum.LTP_TYPENAME.getKey());
        if (PluginAssistUtil.checkData(ltpTypeName))
        {
            // A type name missing from the lookup table gives null rather than an empty string.
            return RssConstants.getRssLtpTypeNameToTpType().get(String.valueOf(ltpTypeName));
        }

        return "";

    }

    /**
     * 
     * @param dependType  数据类型
     * @param data
     *            数据
     * @return 端口角色
     */
    @PropertyFor("hwPortNetworkRole")
    public Object processPortNetworkRole(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.RSS)
        {
            Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
            // Role is reported only for Ethernet ports. Other port types and non-RSS owners fall
            // through to an empty string.
            if (AnlyConstant.ETH_TYPE.equals(String.valueOf(portType)))
            {
                Object ltpRole = data.get(RssFixedLtpFiledEnum.LTP_ROLE.getKey());
                // String.valueOf makes a missing role the key "null". Any role absent from the
                // Ethernet role table yields null.
                return RssConstants.getRssEthLtpRoleToAnly().get(String.valueOf(ltpRole));
            }

        }
        return "";
    }

}
