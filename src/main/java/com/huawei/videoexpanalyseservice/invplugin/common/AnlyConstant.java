/*
 * Shared constants for the inventory plugin: port name prefixes and type codes, batch sizes for
 * paged queries and writes, and two lists of key property names. The lists are filled once in the
 * static initializer when the class loads and handed out as the same mutable instances by their
 * getters, so a caller's change to one is seen by every later caller.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件静态常量类
 *
 */
public final class AnlyConstant {

    /**
     * Eth Trunk口
     */
    public static final String ETH_TRUNK = "Eth-Trunk";

    /**
     * GPON端口
     */
    public static final String GPON_PORT = "GPON";

    /**
     * EPON端口
     */
    public static final String EPON_PORT = "EPON";

    /**
     * ETH端口
     */
    public static final String ETH_PREFIX = "ethernet";

    /**
     * Tested with contains by AnlyCommUtils.splitId, which then splits on an escaped dot.
     */
    public static final String FULLSTOP = ".";

    /**
     * A regular expression matching the literal separator @|@, with the bar escaped because a bare
     * bar means alternation.
     */
    public static final String OLT_REGEX = "@\\|@";
    /**
     * AnlyCommUtils.getNoRssResultData drops rows whose stored source equals this value.
     */
    public static final String SOURCE_RSS = "RSS";

    public static final Long ONE_MILLION = 1000000L;
    public static final Long ONE_THOUSAND = 1000L;
    public static final String LTP_ROLE_NNI = "NNI";
    public static final String DEVICE_ROLE_OLT = "OLT";

    public static final int VLANID_ONE = 1;
    public static final int VLANID_ONE_THOUSAND = 1000;
    public static final int VLANID_ONE_THOUSAND_ONE = 1001;
    public static final int VLANID_TWO_THOUSAND = 2000;
    public static final int VLANID_TWO_THOUSAND_ONE = 2001;
    public static final int VLANID_THREE_THOUSAND = 3000;

    public static final int SERVICEID_ONE = 1;
    public static final int SERVICEID_TWO = 2;
    public static final int SERVICEID_THREE = 3;


    /**
     * ANLY端口字母个数
     */
    public static final int PORT_SIZE = 3;

    public static final int PORT_INDEX_ZERO = 0;

    public static final int PORT_INDEX_ONE = 1;

    public static final int PORT_INDEX_TWO = 2;

    public static final int ONU_INDEX_THREE = 3;

    /**
     * 每次更新/添加卡数量
     */
    public static final int CARD_PER_SIZE = 300;

    /**
     * 每次更新/添加端口数量
     */
    public static final int PORT_PER_SIZE = 300;

    /**
     * 每次更新/添加内部VLAN数量
     */
    public static final int INFVLAN_PER_SIZE = 1000;

    /**
     * 每次更新/添加VLAN数量
     */
    public static final int VLAN_PER_SIZE = 200;

    /**
     * 通用批量写入数据大小
     */
    public static final int PER_SIZE = 1000;

    /**
     * 端口type
     */
    public static final String PON_TYPE = "1902";

    /**
     *  PON NNI type
     */
    public static final String PON_NNI_TYPE = "1903";

    /**
     * ETH类型type
     */
    public static final String ETH_TYPE = "1025";

    /**
     * 空字符串
     */
    public static final String EMPTY = "";

    /**
     * 厂商HWTC
     */
    public static final String VENDORID_HWTC = "HWTC";

    /**
     * ont厂商默认值
     */
    public static final String DEFAULT_VENDORID = "--";

    /**
     * ont厂商未知
     */
    public static final int DEFAULT_ONT_MANUFACTURER = -1;

    /**
     * 厂商id
     */
    public static final int ONT_MANUFACTURER_HWTC = 2011;

    /**
     * 斜杠
     */
    public static final String SLASH = "/";

    /**
     * 逗号
     */
    public static final String COMMA = ",";

    /**
     * longid
     */
    public static final String LONGID = "longid";

    /**
     * EXID
     */
    public static final String EXID = "exid";

    public static final String THIRD_NE = "Common_NE";
    public static final String ETHERNET_CSMACD = "ethernetCsmacd";
    public static final String MONITORED = "1";

    /**
     * Includes a trailing space, unlike GPON_PORT, so the two are not interchangeable.
     */
    public static final String GPON_PREFIX = "GPON ";

    /**
     * Same pattern as in AnlyCommUtils.isMatchLtp; the two must be changed together.
     */
    static final String REG_EX = "^(.*(?i)GPON(?!ONT).*)|(ethernet.*)|((GigabitEthernet|XGigabitEthernet|100GE|POS|Pos|pos|ge)[^.]*(?<!mpls)$)";
    /**
     * 需要进行指定操作的字段
     */
    private static final List<String> CHANGE_FILTER_LIST = new ArrayList<>();

    /**
     * 需要进行指定操作的字段
     */
    private static final List<String> CHANGE_ACCESSNE_FILTER_LIST = new ArrayList<>();

    static final int INDEX_ADD_2 = 2;
    static {
        // Entries are short property names without a type prefix.
        CHANGE_FILTER_LIST.add("commonuuid");
        CHANGE_FILTER_LIST.add("dsrcResID");

        // The access list repeats the general list's two names and adds mcUUID.
        CHANGE_ACCESSNE_FILTER_LIST.add("commonuuid");
        CHANGE_ACCESSNE_FILTER_LIST.add("dsrcResID");
        CHANGE_ACCESSNE_FILTER_LIST.add("mcUUID");
    }

    private AnlyConstant() {
    }
    /**
     * 获取ont过滤项
     * @return 过滤项
     */
    public static List<String> getChangeFilterList() {
        // Returns the shared list itself, not a copy; adding or removing entries changes it for
        // every caller.
        return CHANGE_FILTER_LIST;
    }

    /**
     * 获取接入网过滤项
     * @return 过滤项
     */
    public static List<String> getChangeAccessFilterList() {
        // Same sharing as getChangeFilterList.
        return CHANGE_ACCESSNE_FILTER_LIST;
    }

}
