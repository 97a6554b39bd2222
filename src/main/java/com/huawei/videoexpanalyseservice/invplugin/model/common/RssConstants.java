/*
 * Holds fixed lookup tables that translate string codes from one vocabulary (the map keys) into
 * string codes of another (the values). The tables are filled once by the static initializer when
 * the class loads. Each getter then returns its map instance directly, with no copy. A put or
 * remove by any caller therefore changes what every later lookup sees. A key that is not listed
 * gives null from get, which is a different result from the empty string that some tables store on
 * purpose.
 */
package com.huawei.videoexpanalyseservice.invplugin.model.common;

import java.util.HashMap;
import java.util.Map;

public final class RssConstants {

    public static final int ROLE_INDEX_TWO = 2;


    private static final long serialVersionUID = -7241364306127281262L;

    private static final String ROLE_UNI = "UNI";
    private static final String ROLE_NNI = "NNI";


    /**
     * Short tag strings for the frame, slot, port and ONU levels, kept as plain constants so they
     * can be compared or concatenated as text.
     */
    public static final class FdnType {
        public static final String FRAME = "FR";
        public static final String SLOT = "S";
        public static final String PORT = "PP";
        public static final String ONU = "ONU";
    }

    /**
     * Speeds are decimal strings on a scale where 100M is "100" and 1G is "1000". The speed tables
     * store these strings, not numbers. The LTP speed table further down writes the same values as
     * literals, so editing these constants does not change that table.
     */
    private static final String BANDTH_100M = "100";
    private static final String BANDTH_1G = "1000";
    private static final String BANDTH_1_POINT_25G = "1250";
    private static final String BANDTH_2_POINT_25G = "2500";
    private static final String BANDTH_10G = "10000";
    private static final String BANDTH_100G = "100000";

    /**
     * Key name under which a resource id is stored.
     */
    public static final String RES_ID = "resId";  //资源Id

    /**
     * Used as a key in the three bandwidth-type tables, where it maps to "". Looking up "Unknown"
     * returns "", while a key that is not listed returns null. Keys are case-sensitive, so the
     * operate-state table's "UNKNOWN" is a separate key.
     */
    private static final String UN_KNOWN = "Unknown";


    /**
     * Each reference is final, but the HashMap behind it stays mutable and is filled only by the
     * static block below.
     */
    private static final Map<String, String> OPERATE_STATE_RSS_TO_ANLY = new HashMap<String, String>();
    private static final Map<String, String> PORT_TYPE_RSS_TO_ANLY = new HashMap<String, String>();
    private static final Map<String, String> OPT_MODULE_RSS_TO_ANLY = new HashMap<String, String>();
    private static final Map<String, String> OPT_MODULE_SUB_TYPE_RSS_TO_ANLY = new HashMap<String, String>();
    private static final Map<String, String> ONT_OPT_MODULE_RSS_TO_ANLY = new HashMap<String, String>();
    private static final Map<String, String> ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY = new HashMap<String, String>();

    private static final Map<String, String> ETH_LTP_ROLE_RSS_TO_ANLY = new HashMap<String, String>();
    private static final Map<String, String> PON_LTP_ROLE_RSS_TO_ANLY = new HashMap<String, String>();

    private static final Map<String, String> RSS_WORK_MODE_TO_DOWNSPEED_ANLY = new HashMap<String, String>();
    private static final Map<String, String> RSS_LTPTYPENAME_TO_SPEED = new HashMap<String, String>();
    private static final Map<String, String> RSS_LTPTYPENAME_TO_TPTYPE = new HashMap<String, String>();
    private static final Map<String, String> RSS_WORK_MODE_TO_UPSPEED_ANLY = new HashMap<String, String>();
    private static final Map<String, String> RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY = new HashMap<String, String>();
    private static final Map<String, String> RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY = new HashMap<String, String>();
    private static final Map<String, String> RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY = new HashMap<String, String>();


    static {

        // For example, operate state "1" becomes "2", and "UNKNOWN" becomes "6". Any other input,
        // including lower-case "unknown", gives null.
        OPERATE_STATE_RSS_TO_ANLY.put("0", "1");
        OPERATE_STATE_RSS_TO_ANLY.put("1", "2");
        OPERATE_STATE_RSS_TO_ANLY.put("UNKNOWN", "6");

        // Two different port types map to "250", so this table cannot be inverted to recover the
        // original key.
        PORT_TYPE_RSS_TO_ANLY.put("1025", "6");
        PORT_TYPE_RSS_TO_ANLY.put("1902", "250");
        PORT_TYPE_RSS_TO_ANLY.put("1903", "250");


        // Keys for the port-side optical module are upper-case with no spaces, and "--" stands for
        // no value. The ONT table below reaches the same numbers through spaced labels. For
        // example, "EPON10G" here and "10G EPON" there both give "3".
        OPT_MODULE_RSS_TO_ANLY.put("GPON", "1");
        OPT_MODULE_RSS_TO_ANLY.put("EPON", "2");
        OPT_MODULE_RSS_TO_ANLY.put("EPON10G", "3");
        OPT_MODULE_RSS_TO_ANLY.put("XGPON", "4");
        OPT_MODULE_RSS_TO_ANLY.put("WDMPON", "5");
        OPT_MODULE_RSS_TO_ANLY.put("HYBRIDPON", "6");
        OPT_MODULE_RSS_TO_ANLY.put("GEPON", "7");
        OPT_MODULE_RSS_TO_ANLY.put("UNKNOWN", "8");
        OPT_MODULE_RSS_TO_ANLY.put("XGSPON", "9");
        OPT_MODULE_RSS_TO_ANLY.put("GPONANDXGPON", "10");
        OPT_MODULE_RSS_TO_ANLY.put("GPONANDXGSPON", "11");
        OPT_MODULE_RSS_TO_ANLY.put("TWDMPON", "15");
        OPT_MODULE_RSS_TO_ANLY.put("--", "-1");

        // Keys fall into groups by their hundreds digit, and each group maps to its own value
        // range. The groups are 1xx to 1–6, 4xx to 33–43, 2xx to 65–67, 3xx to 97–105 and 5xx to
        // 129–130, plus "-1" to "-1". In the 4xx group, "410" gives "38" and "411" gives "40", so
        // this table never yields "39".
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("101", "1");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("102", "2");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("103", "3");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("104", "4");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("105", "5");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("106", "6");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("405", "33");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("406", "34");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("407", "35");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("408", "36");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("409", "37");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("410", "38");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("411", "40");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("412", "41");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("413", "42");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("414", "43");

        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("201", "65");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("202", "66");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("203", "67");

        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("301", "97");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("302", "98");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("303", "99");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("304", "100");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("305", "101");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("306", "102");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("307", "103");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("308", "104");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("309", "105");

        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("501", "129");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("502", "130");
        OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("-1", "-1");


        // Labels must match exactly, including spaces, case and the slash or hyphen. "Invalid"
        // maps to "-1" and "Unknown" maps to "8". "XG PON/10G EPON" gives "12", a value the
        // port-side module table never yields.
        ONT_OPT_MODULE_RSS_TO_ANLY.put("GPON", "1");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("EPON", "2");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("10G EPON", "3");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("10G GPON", "4");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("WDM PON", "5");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("hybrid PON", "6");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("GPON/EPON", "7");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("Unknown", "8");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("XGS-PON", "9");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("XG PON/10G EPON", "12");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("TWDM-PON", "15");
        ONT_OPT_MODULE_RSS_TO_ANLY.put("Invalid", "-1");

        // "CLASS B", "CLASS B+" and "CLASS C++" are separate keys, so the plus signs matter. The
        // result numbers match the port-side sub-type table. For example, "PX20" gives "65", the
        // same as code "201". "N1/N2a/E1/E2a" supplies "39", a value the port-side table never
        // yields. "Unknown" gives "145".
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("CLASS B+", "1");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("CLASS C+", "2");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("CLASS B", "3");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("CLASS C++", "4");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("N2a", "33");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("N2b", "34");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("N1", "35");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("E1", "36");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("E2a", "37");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("E2b", "38");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("N1/N2a/E1/E2a", "39");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PX20", "65");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PX20+", "66");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PX20++", "67");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PR30", "97");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PR20", "98");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PRX30", "99");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PRX20", "100");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PRX40", "101");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PR40", "102");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("PRX30-E", "103");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("GPON CLASS B+/EPON PX20+", "129");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("GPON CLASS B/EPON PX20", "130");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("Unknown", "145");
        ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY.put("Invalid", "-1");


        // The same role name maps to a different code here than in the PON table below. "NNI" is
        // "1" here and "2" there, so the caller must choose the table by port kind before the
        // lookup.
        ETH_LTP_ROLE_RSS_TO_ANLY.put("NNI", "1");
        ETH_LTP_ROLE_RSS_TO_ANLY.put("UNI", "2");

        PON_LTP_ROLE_RSS_TO_ANLY.put("NNI", "2");
        PON_LTP_ROLE_RSS_TO_ANLY.put("UNI", "3");


        // Work modes "1" and "9" are not listed, so they give null for both directions. Down and
        // up speeds come from two separate tables keyed by the same mode. For example, mode "3" is
        // down "10000" but up "2500", while mode "4" is "10000" both ways.
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("2", BANDTH_2_POINT_25G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("3", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("4", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("5", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("6", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("7", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("8", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("10", BANDTH_1G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("11", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("12", BANDTH_10G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("13", BANDTH_1_POINT_25G);
        RSS_WORK_MODE_TO_DOWNSPEED_ANLY.put("14", BANDTH_2_POINT_25G);

        // This table must keep the same key set as the down-speed table so that each mode resolves
        // to both a down speed and an up speed.
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("2", BANDTH_1_POINT_25G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("3", BANDTH_2_POINT_25G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("4", BANDTH_10G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("5", BANDTH_2_POINT_25G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("6", BANDTH_2_POINT_25G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("7", BANDTH_10G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("8", BANDTH_10G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("10", BANDTH_1G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("11", BANDTH_1G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("12", BANDTH_2_POINT_25G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("13", BANDTH_1_POINT_25G);
        RSS_WORK_MODE_TO_UPSPEED_ANLY.put("14", BANDTH_2_POINT_25G);

        // Each key reads down-speed then up-speed. This table takes the first part, so
        // "2.5G-1.25G" gives BANDTH_2_POINT_25G, which is "2500".
        RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY.put("1G-1G", BANDTH_1G);
        RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY.put("10G-1G", BANDTH_10G);
        RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY.put("2.5G-1.25G", BANDTH_2_POINT_25G);
        RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY.put("10G-2.5G", BANDTH_10G);
        RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY.put("10G-10G", BANDTH_10G);
        RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY.put(UN_KNOWN, "");

        // Electrical and optical variants with the same rate share a speed and, in the next table,
        // a type. For example, "ELC_GE" and "OPT_GE" both give "1000" here and "GE" below.
        RSS_LTPTYPENAME_TO_SPEED.put("ELC_FE", "100");
        RSS_LTPTYPENAME_TO_SPEED.put("OPT_FE", "100");
        RSS_LTPTYPENAME_TO_SPEED.put("ELC_GE", "1000");
        RSS_LTPTYPENAME_TO_SPEED.put("OPT_GE", "1000");
        RSS_LTPTYPENAME_TO_SPEED.put("10GE", "10000");
        RSS_LTPTYPENAME_TO_SPEED.put("100GE", "100000");
        RSS_LTPTYPENAME_TO_TPTYPE.put("ELC_FE", "FE");
        RSS_LTPTYPENAME_TO_TPTYPE.put("OPT_FE", "FE");
        RSS_LTPTYPENAME_TO_TPTYPE.put("ELC_GE", "GE");
        RSS_LTPTYPENAME_TO_TPTYPE.put("OPT_GE", "GE");
        RSS_LTPTYPENAME_TO_TPTYPE.put("10GE", "10GE");
        RSS_LTPTYPENAME_TO_TPTYPE.put("100GE", "100GE");


        // This table takes the second part of the same keys. For example, "10G-2.5G" gives "2500"
        // here and "10000" from the down-speed table.
        RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY.put("1G-1G", BANDTH_1G);
        RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY.put("10G-1G", BANDTH_1G);
        RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY.put("2.5G-1.25G", BANDTH_1_POINT_25G);
        RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY.put("10G-2.5G", BANDTH_2_POINT_25G);
        RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY.put("10G-10G", BANDTH_10G);
        RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY.put(UN_KNOWN, "");


        // Uses the same keys as the two bandwidth speed tables but returns a type code instead of
        // a speed. "1G-1G" gives "9", the other listed types give "0" to "3", and "Unknown" gives
        // "".
        RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY.put("1G-1G", "9");
        RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY.put("10G-1G", "0");
        RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY.put("2.5G-1.25G", "1");
        RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY.put("10G-2.5G", "2");
        RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY.put("10G-10G", "3");
        RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY.put(UN_KNOWN, "");


    }


    /**
     * The private constructor means the class cannot be instantiated, so all access goes through
     * the static members.
     */
    private RssConstants() {
    }


    /**
     * Returns the live operate-state table, not a copy.
     */
    public static Map<String, String> getRssOperateStateToAnly() {

        return OPERATE_STATE_RSS_TO_ANLY;
    }


    /**
     * Returns the live port-type table. Because of its duplicate values, callers can map only from
     * code to result.
     */
    public static Map<String, String> getRssPortTypeToAnly() {

        return PORT_TYPE_RSS_TO_ANLY;
    }


    /**
     * Returns the port-side module-type table, keyed by compact upper-case names.
     */
    public static Map<String, String> getRssOpticalModuleTypeToAnly() {

        return OPT_MODULE_RSS_TO_ANLY;
    }


    /**
     * Returns the port-side sub-type table, keyed by numeric strings.
     */
    public static Map<String, String> getRssOpticalModuleSubTypeToAnly() {

        return OPT_MODULE_SUB_TYPE_RSS_TO_ANLY;
    }


    /**
     * Returns the ONT module-type table, keyed by spaced display labels.
     */
    public static Map<String, String> getRssOntOpticalModuleTypeToAnly() {

        return ONT_OPT_MODULE_RSS_TO_ANLY;
    }


    /**
     * Returns the ONT sub-type table, whose results line up with those of the port-side sub-type
     * table.
     */
    public static Map<String, String> getRssOntOpticalModuleSubTypeToAnly() {

        return ONT_OPT_MODULE_SUB_TYPE_RSS_TO_ANLY;
    }


    /**
     * Returns the Ethernet role table. Its codes differ from the PON role table for the same key.
     */
    public static Map<String, String> getRssEthLtpRoleToAnly() {

        return ETH_LTP_ROLE_RSS_TO_ANLY;
    }


    /**
     * Returns the PON role table, used instead of the Ethernet table when the port is PON.
     */
    public static Map<String, String> getRssPonLtpRoleToAnly() {

        return PON_LTP_ROLE_RSS_TO_ANLY;
    }


    /**
     * Returns the LTP type to speed table, whose values use the same scale as the BANDTH
     * constants.
     */
    public static Map<String, String> getRssLtpTypeNameToSpeed() {

        return RSS_LTPTYPENAME_TO_SPEED;
    }


    /**
     * Returns the LTP type to type table, which merges each electrical and optical pair into one
     * type.
     */
    public static Map<String, String> getRssLtpTypeNameToTpType() {

        return RSS_LTPTYPENAME_TO_TPTYPE;
    }


    /**
     * Returns the work-mode down-speed table. It should be paired with the up-speed getter using
     * the same mode key.
     */
    public static Map<String, String> getRssWorkModeToDownSpeedAnly() {

        return RSS_WORK_MODE_TO_DOWNSPEED_ANLY;
    }


    /**
     * Returns the work-mode up-speed table. Modes "1" and "9" give null here as well.
     */
    public static Map<String, String> getRssWorkModeToUpSpeedAnly() {

        return RSS_WORK_MODE_TO_UPSPEED_ANLY;
    }


    /**
     * Returns the bandwidth-type down-speed table, where "Unknown" yields "" rather than null.
     */
    public static Map<String, String> getRssBandwidthTypeToDownSpeedAnly() {

        return RSS_BANDWIDTH_TYPE_TO_DOWNSPEED_ANLY;
    }


    /**
     * Returns the bandwidth-type up-speed table. It shares its keys with the down-speed table.
     */
    public static Map<String, String> getRssBandwidthTypeToUpSpeedAnly() {

        return RSS_BANDWIDTH_TYPE_TO_UPSPEED_ANLY;
    }


    /**
     * Returns the bandwidth-type to ONT NNI type table. Callers check for "" as well as null.
     */
    public static Map<String, String> getRssBandwidthTypeToOntNniTypeAnly() {

        return RSS_BANDWIDTH_TYPE_TO_ONT_NNITYPE_ANLY;
    }


}
