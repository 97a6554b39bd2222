/*
 * Maps an NEInterface record from RSS or SCAN to the interface properties named by each
 * @PropertyFor key. Each public method branches on the type owner and reads that source's field
 * enum, and other owners get an empty string. For SCAN records the interface name comes from
 * IF_NAME when checkData accepts it, otherwise from SHOW_NAME. The PON-related properties yield a
 * value only when AnlyCommUtils.isMatchLtp accepts that name. RSS speed, role, type and state
 * values are translated through RssConstants lookup tables.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyCommUtils;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginPortAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.common.RssConstants;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanIfFiledEnum;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * NE插件辅助规则
 * <一句话功能简述> NE插件辅助规则
 *
 */
@ResourceFor("NEInterface")
public class NeInterfacePluginAssist
{

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 网元接口资源id
     */
    @PropertyFor("dsrcResID")
    public Object processDsrcResID(InvResType anlyInvResType, Map<String, Object> data)
    {
        // RSS returns NATIVEID as stored. SCAN only yields an id when the name passes isMatchLtp;
        // other names fall through to an empty string.
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            return data.get(RssFixedLtpFiledEnum.NATIVEID.getKey());
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {

            // checkData decides whether IF_NAME is usable. If it is not, SHOW_NAME is taken even
            // when it is itself absent, and String.valueOf then yields the text "null".
            String showName = PluginAssistUtil
                    .checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                            ? String.valueOf(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                            : String.valueOf(data.get(ScanIfFiledEnum.SHOW_NAME.getKey()));
            if (AnlyCommUtils.isMatchLtp(showName))
            {
                // The native id is built from the ME id together with the PON port that ponPort
                // extracts from the matched name. getPonPortName produces the same extract as the
                // ponPortName property.
                return PluginAssistUtil.getPortNativeId(data.get(ScanIfFiledEnum.ME_ID.getKey()),
                        AnlyCommUtils.ponPort(showName));
            }

        }

        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 接口显示名称
     */
    @PropertyFor("showName")
    public Object processShowName(InvResType anlyInvResType, Map<String, Object> data)
    {
        // showName and nativeName call the same helper with the same arguments, so both properties
        // carry identical values.
        return PluginAssistUtil.getInterfaceShowName(anlyInvResType, data);
    }

    /**
     * 
     * @param anlyInvResType   数据类型
     * @param data
     *            数据
     * @return ip地址
     */
    @PropertyFor("ipAddress")
    public Object processIpAddress(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            // IP_ADDRESS is used when checkData accepts it. Otherwise IP_ADDRESS_VLAN is returned
            // unchecked, so the result can be null.
            return PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.IP_ADDRESS.getKey()))
                    ? data.get(ScanIfFiledEnum.IP_ADDRESS.getKey())
                    : data.get(ScanIfFiledEnum.IP_ADDRESS_VLAN.getKey());
        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 接口带宽
     */
    @PropertyFor("ifSpeed")
    public Object processIfSpeed(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            // RSS speed depends on the port type and is worked out in handleIfSpeedFromRss.
            return handleIfSpeedFromRss(data);
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            // IF_SPEED (bit/s) is preferred over IF_HIGH_SPEED (Mbit/s, used as given).
            Object ifSpeed = data.get(ScanIfFiledEnum.IF_SPEED.getKey());
            if (PluginAssistUtil.checkData(ifSpeed))
            {
                // The long division truncates, so any IF_SPEED below AnlyConstant.ONE_MILLION
                // gives 0. A non-numeric value that passes checkData makes parseLong throw
                // NumberFormatException.
                return (int) (Long.parseLong(String.valueOf(ifSpeed)) / AnlyConstant.ONE_MILLION);

            }
            Object ifHighSpeed = data.get(ScanIfFiledEnum.IF_HIGH_SPEED.getKey());
            if (PluginAssistUtil.checkData(ifHighSpeed))
            {
                // IF_HIGH_SPEED is only narrowed to int, not scaled, so both SCAN branches return
                // an Integer.
                return (int) Long.parseLong(String.valueOf(ifHighSpeed));
            }
        }

        // A SCAN record with neither speed field gets an empty string, the same as an unknown
        // owner.
        return "";

    }

    /**
     * PON and PON NNI ports look up WORK_MODE in the down-speed table, and Ethernet ports use
     * PluginPortAssistUtil.getEthSpeed. Both report "0" when no speed results. Other port types,
     * and PON ports whose WORK_MODE fails checkData, get an empty string.
     */
    private Object handleIfSpeedFromRss(Map<String, Object> data)
    {
        Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
        if (AnlyConstant.PON_TYPE.equals(String.valueOf(portType))
                || AnlyConstant.PON_NNI_TYPE.equals(String.valueOf(portType)))
        {
            Object attributeValue = data.get(RssFixedLtpFiledEnum.WORK_MODE.getKey());
            if (PluginAssistUtil.checkData(attributeValue))
            {
                String ifSpeed = RssConstants.getRssWorkModeToDownSpeedAnly()
                        .get(String.valueOf(attributeValue));
                // A work mode missing from the down-speed table gives a null or empty lookup,
                // which is reported as "0".
                return StringUtils.isEmpty(ifSpeed) ? "0" : ifSpeed;
            }

        }
        else if (AnlyConstant.ETH_TYPE.equals(String.valueOf(portType)))
        {
            Object ifSpeed = PluginPortAssistUtil.getEthSpeed(data);
            // As for Ethernet ports elsewhere, a speed rejected by checkNullData becomes "0"
            // instead of an empty string.
            return PluginAssistUtil.checkNullData(ifSpeed) ? "0" : ifSpeed;

        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 接口子网掩码
     */
    @PropertyFor("subnetMask")
    public Object processSubnetMask(InvResType anlyInvResType, Map<String, Object> data)
    {

        if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {

            // SUBNET_MASK wins when checkData accepts it. Otherwise SUBNET_MASK_VLAN is returned
            // without any check.
            return PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.SUBNET_MASK.getKey()))
                    ? data.get(ScanIfFiledEnum.SUBNET_MASK.getKey())
                    : data.get(ScanIfFiledEnum.SUBNET_MASK_VLAN.getKey());

        }
        return "";

    }

    /**
     * 
     * @param anlyInvResType   数据类型
     * @param data
     *            数据
     * @return 接口类型
     */
    @PropertyFor("ifType")
    public Object processIfType(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            Object rssPortType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
            String portType = null;
            if (PluginAssistUtil.checkData(rssPortType))
            {
                // The raw RSS port type is translated through the port-type table and is looked up
                // only when checkData accepts it.
                portType = RssConstants.getRssPortTypeToAnly().get(rssPortType.toString());
            }
            // An unusable raw type and a type missing from the table both end up here as an empty
            // string, so the RSS branch never returns null.
            return StringUtils.isEmpty(portType) ? "" : portType;
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            // SCAN's TP_TYPE is returned as stored, with no table lookup.
            return (data.get(ScanIfFiledEnum.TP_TYPE.getKey()));
        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 描述
     */
    @PropertyFor("description")
    public Object processDescription(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            return (data.get(RssFixedLtpFiledEnum.DESCRIPTION.getKey()));
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            // For SCAN the description property takes SHOW_NAME, not a separate description field.
            return (data.get(ScanIfFiledEnum.SHOW_NAME.getKey()));
        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return vlan
     */
    @PropertyFor("vlanId")
    public Object processVlanId(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            // Three fields are tried in order: VLAN_ID, then HW_L2_VLAN_INDEX, then HW_VLAN_INDEX.
            // A later field is used only when checkData rejects the earlier choice, and the last
            // one is returned unchecked.
            Object vlanid = PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.VLAN_ID.getKey()))
                    ? data.get(ScanIfFiledEnum.VLAN_ID.getKey())
                    : data.get(ScanIfFiledEnum.HW_L2_VLAN_INDEX.getKey());
            return PluginAssistUtil.checkData(vlanid) ? vlanid
                    : data.get(ScanIfFiledEnum.HW_VLAN_INDEX.getKey());
        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 原始名称
     */
    @PropertyFor("nativeName")
    public Object processNativeName(InvResType anlyInvResType, Map<String, Object> data)
    {
        return PluginAssistUtil.getInterfaceShowName(anlyInvResType, data);
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 数据来源Inv_If_SRC
     */
    @PropertyFor("source")
    public Object processSource(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            // RSS records always get the constant AnlyConstant.SOURCE_RSS, while SCAN records pass
            // on their own SOURCE field.
            return AnlyConstant.SOURCE_RSS;
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            return data.get(ScanIfFiledEnum.SOURCE.getKey());
        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType 数据类型
     * @param data
     *            数据
     * @return 端口id
     */
    @PropertyFor("portIfIndex")
    public Object processPortIfIndex(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            return (data.get(RssFixedLtpFiledEnum.PORT_INDEX.getKey()));
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            // UIF_INDEX is preferred when checkData accepts it. IF_INDEX is the unchecked
            // fallback.
            return PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.UIF_INDEX.getKey()))
                    ? data.get(ScanIfFiledEnum.UIF_INDEX.getKey())
                    : data.get(ScanIfFiledEnum.IF_INDEX.getKey());
        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 运行状态
     */
    @PropertyFor("operStatus")
    public Object processOperStatus(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            Object operStatus = data.get(RssFixedLtpFiledEnum.OPERATE_STATE.getKey());
            // A state rejected by checkNullData returns an empty string before any lookup. A state
            // absent from the operate-state table gives null.
            if (PluginAssistUtil.checkNullData(operStatus))
            {
                return "";
            }
            return RssConstants.getRssOperateStateToAnly().get(operStatus.toString());
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            return (data.get(ScanIfFiledEnum.OPER_STATUS.getKey()));
        }

        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 网元资源id
     */
    @PropertyFor("devUUID")
    public Object processDevUUID(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            // devUUID is the parent NE reference for RSS and the ME id for SCAN, so both identify
            // the owning device from different fields.
            return (data.get(RssFixedLtpFiledEnum.REF_PARENT_NE.getKey()));
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            return (data.get(ScanIfFiledEnum.ME_ID.getKey()));
        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return ltprole角色
     */
    @PropertyFor("ltpRole")
    public Object processLtpRole(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
            // PON and PON NNI ports use the PON role table and Ethernet ports the Ethernet table.
            // Unknown roles give null, and other port types or SCAN records give an empty string.
            if (AnlyConstant.PON_TYPE.equals(String.valueOf(portType))
                    || AnlyConstant.PON_NNI_TYPE.equals(String.valueOf(portType)))
            {
                Object ltpRole = data.get(RssFixedLtpFiledEnum.LTP_ROLE.getKey());
                return RssConstants.getRssPonLtpRoleToAnly().get(String.valueOf(ltpRole));
            }
            else if (AnlyConstant.ETH_TYPE.equals(String.valueOf(portType)))
            {
                Object ltpRole = data.get(RssFixedLtpFiledEnum.LTP_ROLE.getKey());
                return RssConstants.getRssEthLtpRoleToAnly().get(String.valueOf(ltpRole));
            }

        }
        return "";
    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return pon口名称
     */
    @PropertyFor("ponPortName")
    public Object processPonPortName(InvResType anlyInvResType, Map<String, Object> data)
    {

        // The per-source logic sits in getPonPortName so the public handler only forwards its
        // arguments.
        return getPonPortName(anlyInvResType, data);

    }

    /**
     * 
     * @param anlyInvResType  数据类型
     * @param data
     *            数据
     * @return 返回前端的commonuuid
     */
    @PropertyFor("commonuuid")
    public Object processCommonuuid(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            return data.get(RssFixedLtpFiledEnum.RES_ID.getKey());
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            return data.get(ScanIfFiledEnum.RES_ID.getKey());
        }
        return "";

    }

    /**
     * mcShowName applies the IF_NAME/SHOW_NAME preference without the isMatchLtp filter, so every
     * SCAN name passes.
     */
    @PropertyFor("mcShowName")
    public Object processMcShowName(InvResType anlyInvResType, Map<String, Object> data)
    {
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            // RSS returns NAME as stored. The SCAN branch below applies the IF_NAME-over-SHOW_NAME
            // choice.
            return data.get(RssFixedLtpFiledEnum.NAME.getKey());
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {
            return PluginAssistUtil.checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                    ? data.get(ScanIfFiledEnum.IF_NAME.getKey())
                    : data.get(ScanIfFiledEnum.SHOW_NAME.getKey());
        }
        return "";
    }

    /**
     * 
     * @return PON口名称
     */
    private String getPonPortName(InvResType anlyInvResType, Map<String, Object> data)
    {

        // RSS gives a frame/slot/port path; frame 0, slot 3 and port 1 give 0/3/1. Absent parts
        // print as "null".
        if (anlyInvResType.getOwner() == InvModelSource.RSS)
        {
            // framId/slotId/portId
            return data.get(RssFixedLtpFiledEnum.FRAME_ID.getKey()) + "/"
                    + data.get(RssFixedLtpFiledEnum.SLOT_ID.getKey()) + "/"
                    + data.get(RssFixedLtpFiledEnum.PORT_ID.getKey());
        }
        else if (anlyInvResType.getOwner() == InvModelSource.SCAN)
        {

            // This uses the same IF_NAME-over-SHOW_NAME choice as processDsrcResID, so both
            // properties accept or reject the same SCAN records.
            String showName = PluginAssistUtil
                    .checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                            ? String.valueOf(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                            : String.valueOf(data.get(ScanIfFiledEnum.SHOW_NAME.getKey()));
            // For SCAN, only names accepted by isMatchLtp produce a PON name; others give an empty
            // string.
            if (AnlyCommUtils.isMatchLtp(showName))
            {
                // The PON name is whatever ponPort extracts from the matched name.
                // processDsrcResID passes this same extract to getPortNativeId.
                return AnlyCommUtils.ponPort(showName);
            }

        }
        return "";
    }
}
