/*
 * Converts raw device and port records from two collection sources, RSS and SCAN, into common
 * property values. These include resource ids, roles, MAC addresses, port names, port native ids
 * and serial numbers. Each process method branches on the owner of the given resource type, and an
 * owner other than these two gets "". checkData and checkNullData decide whether a raw value
 * counts as present.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.videoexpanalyseservice.invplugin.model.common.RssConstants;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanIfFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanNeFiledEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 辅助方法集合
 *
 */
public final class PluginAssistUtil {
    private PluginAssistUtil() {
    }

    /**
     * RSS和SCAN的NE的ResId实现方式不一样，此处按来源分别组装
     *
     * @param dependType 当前采集类型
     * @param data       当前传入数据
     * @return Object 具体由respective 组装
     */
    public static Object processNeResInsId(InvResType dependType, Map<String, Object> data) {

        // RSS gives a one-element list with the IP address only when one is present; otherwise
        // control falls through to the final "".
        if (dependType.getOwner() == InvModelSource.RSS) {
            List<String> exids = new ArrayList<>(1);
            Object ipAddress = data.get(RssFixedNeFiledEnum.IP_ADDRESS.getKey());
            if (checkData(ipAddress)) {
                exids.add(String.valueOf(ipAddress));
                return exids;
            }
        } else if (dependType.getOwner() == InvModelSource.SCAN) {
            // SCAN always gives a one-element list; a missing address becomes the text "null"
            // through String.valueOf.
            List<String> exids = new ArrayList<>(1);
            exids.add(String.valueOf(data.get(ScanNeFiledEnum.IP_ADDR.getKey())));
            return exids;
        }
        return "";
    }

    /**
     * 组织设备的resId RSS、SCAN取值不一样
     *
     * @param dependType 当前采集类型
     * @param data       当前传入数据
     * @return Object 具体由respective 组装
     */
    public static Object processDsrcResID(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            return data.get(RssFixedNeFiledEnum.NATIVEID.getKey());
        } else if (dependType.getOwner() == InvModelSource.SCAN) {
            // Prefixes the SCAN resource id with "NE="; for example, id 42 gives "NE=42", and a
            // missing id gives "NE=null".
            return "NE=" + data.get(ScanNeFiledEnum.RES_ID.getKey());
        }
        return "";
    }

    /**
     * NE role 需要组装成不同格式
     *
     * @param dependType 当前采集类型
     * @param data       当前传入数据
     * @return Object 具体由respective 组装
     */
    public static Object processDeviceRole(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object roles = data.get(RssFixedNeFiledEnum.ROLES.getKey());
            // Drops the first two and last two characters of the roles text. A value shorter than
            // four characters, such as an empty list "[]", gives "".
            return checkData(roles) && roles.toString().length() >= 4
                ? roles.toString().substring(RssConstants.ROLE_INDEX_TWO,
                        roles.toString().length() - RssConstants.ROLE_INDEX_TWO) : "";
        } else if (dependType.getOwner() == InvModelSource.SCAN) {
            // SCAN role names are returned as stored, with no trimming.
            return data.get(ScanNeFiledEnum.OS_ROLE_NAME.getKey());
        }
        return "";
    }

    /**
     * NE mac的格式不一致
     *
     * @param dependType 当前采集类型
     * @param data       当前传入数据
     * @return Object 具体由respective 组装
     */
    public static Object processNeMac(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object mac = data.get(RssFixedNeFiledEnum.MAC.getKey());
            // Turns dashes into colons; for example, "00-1A-2B" becomes "00:1A:2B". A null or
            // empty MAC gives "".
            return checkData(mac) ? mac.toString().replace("-", ":") : "";
        } else if (dependType.getOwner() == InvModelSource.SCAN) {
            return data.get(ScanNeFiledEnum.MAC_ADDRESS.getKey());
        }
        return "";
    }

    /**
     * 组织接口显示名，RSS按端口类型拼接前缀，SCAN优先取ifName
     *
     * @param dependType 当前采集类型
     * @param data       当前传入数据
     * @return Object 接口显示名
     */
    public static Object getInterfaceShowName(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // The frame, slot and port join into a path such as "0/1/3"; a missing part shows as
            // "null".
            String ponPortName = data.get(RssFixedLtpFiledEnum.FRAME_ID.getKey()) + "/"
                    + data.get(RssFixedLtpFiledEnum.SLOT_ID.getKey()) + "/"
                    + data.get(RssFixedLtpFiledEnum.PORT_ID.getKey());
            Object portType = data.get(RssFixedLtpFiledEnum.PORT_TYPE.getKey());
            String showName = null;
            // portType must be non-null, or toString throws NullPointerException.
            if (AnlyConstant.ETH_TYPE.equals(portType.toString())) {
                showName = AnlyConstant.ETH_PREFIX + ponPortName;
            } else if (AnlyConstant.PON_TYPE.equals(portType.toString())
                    || AnlyConstant.PON_NNI_TYPE.equals(portType.toString())) {
                showName = AnlyConstant.GPON_PREFIX + ponPortName;
            }
            // A port type that is neither ETH nor PON/PON_NNI returns null here, not "".
            return showName;
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // Prefers ifName and falls back to the show name when ifName is null or "".
            return checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey())) ? data.get(ScanIfFiledEnum.IF_NAME.getKey())
                    : data.get(ScanIfFiledEnum.SHOW_NAME.getKey());
        }
        return "";
    }

    /**
     * 组织设备的PonPortName，格式 x/x/x
     *
     * @param dependType 当前采集类型
     * @param data       当前传入数据
     * @return Object 具体由respective 组装
     */
    public static Object processPonPortName(InvResType dependType, Map<String, Object> data) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // RSS always returns the joined frame/slot/port text, even if some parts are missing.
            return data.get(RssFixedLtpFiledEnum.FRAME_ID.getKey()) + "/"
                    + data.get(RssFixedLtpFiledEnum.SLOT_ID.getKey()) + "/"
                    + data.get(RssFixedLtpFiledEnum.PORT_ID.getKey());
        } else if (dependType.getOwner() == InvModelSource.SCAN) {
            String showName = checkData(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                    ? String.valueOf(data.get(ScanIfFiledEnum.IF_NAME.getKey()))
                    : String.valueOf(data.get(ScanIfFiledEnum.SHOW_NAME.getKey()));
            // A SCAN name that does not pass isMatchLtp gives "".
            if (AnlyCommUtils.isMatchLtp(showName)) {
                return AnlyCommUtils.ponPort(showName);
            }
        }
        return "";
    }

    /**
     * 组装应用面端口的natvieId 返回应该是 NE id ,FR，S，CP,SS,SC,PP
     *
     * @param portName x/x/x
     * @param devUuid  oltUUID
     * @return String
     */
    public static String getPortNativeId(Object devUuid, String portName) {
        //应用面端口的natvieId 返回应该是 NE id ,FR，S，CP,SS,SC,PP
        StringBuilder sb = new StringBuilder();
        // portName must split into enough "/" parts for the three PORT_INDEX constants, or
        // indexing throws ArrayIndexOutOfBoundsException. The output follows
        // "NE=<devUuid>,FR=<part>,S=<part>,CP=-1,SS=65535,SC=-1,PP=||<part>|".
        String[] portStr = portName.split("/");
        sb.append("NE=").append(devUuid)
                .append(",FR=").append(portStr[AnlyConstant.PORT_INDEX_ZERO])
                .append(",S=").append(portStr[AnlyConstant.PORT_INDEX_ONE])
                .append(",CP=-1,SS=65535,SC=-1,PP=||")
                .append(portStr[AnlyConstant.PORT_INDEX_TWO]).append('|');
        return sb.toString();
    }

    /**
     * 将SN转为小写，并每两个字符以冒号分隔
     *
     * @param sn 序列号
     * @return String
     */
    public static String convertSN(String sn) {
        // Reads the characters in pairs at i and i+1; for example, "ABCD" gives "ab:cd". sn must
        // be non-null. An odd length reads past the end of the array.
        char[] snArr = sn.toLowerCase(Locale.ENGLISH).toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < snArr.length; i += AnlyConstant.INDEX_ADD_2) {
            sb.append(snArr[i]).append(snArr[i + 1]).append(':');
        }
        // Removes the trailing colon. An empty sn leaves the builder empty, and substring(0, -1)
        // then throws StringIndexOutOfBoundsException.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * 检查数据
     *
     * @param attrValue 输入值
     * @return boolean
     */
    public static boolean checkData(Object attrValue) {
        // Only null and the empty String count as missing; blank text such as " " counts as
        // present.
        if (attrValue != null && !"".equals(attrValue)) {
            return true;
        }
        return false;
    }

    /**
     * 检查数据
     *
     * @param attrValue 输入值
     * @return boolean
     */
    public static boolean checkNullData(Object attrValue) {
        // Exactly the negation of checkData.
        return attrValue == null || "".equals(attrValue);
    }
}
