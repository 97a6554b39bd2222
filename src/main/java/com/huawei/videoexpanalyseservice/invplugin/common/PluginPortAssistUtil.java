/*
 * Derives port attributes from raw fixed-network port records: a GE or 10GE type from a speed
 * band, an Ethernet speed from the bandwidth field or else the ltp type name, and a version from a
 * comma-separated string.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.videoexpanalyseservice.invplugin.model.common.RssConstants;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;

import java.util.Map;

public final class PluginPortAssistUtil {
    private static final int BANDTH_1G_DOWN_LIMIT = 900;

    private static final int BANDTH_1G_UP_LIMIT = 1200;

    private static final int BANDTH_10G_DOWN_LIMIT = 9800;

    private static final int BANDTH_10G_UP_LIMIT = 10200;

    private PluginPortAssistUtil() {
    }

    /**
     * Both bands are inclusive and disjoint, so 1000 gives GE, 10000 gives 10GE and 5000 gives an
     * empty string.
     */
    public static String getTpType(int ifSpeed) {
        String tpType = "";
        if (BANDTH_1G_DOWN_LIMIT <= ifSpeed && ifSpeed <= BANDTH_1G_UP_LIMIT) {
            tpType = "GE";
        }
        if (BANDTH_10G_DOWN_LIMIT <= ifSpeed && ifSpeed <= BANDTH_10G_UP_LIMIT) {
            tpType = "10GE";
        }
        return tpType;
    }
    public static Object getEthSpeed(Map<String, Object> data) {
        // 原始数据中的bandwidth字段匹配
        Object ifSpeed = data.get(RssFixedLtpFiledEnum.BANDWIDTH.getKey());
        // 速率单位是kbps 需要转化为M
        if (PluginAssistUtil.checkData(ifSpeed)) {
            Double ifSpeedDouble = Double.parseDouble(String.valueOf(ifSpeed));

            // longValue drops any fraction before the integer division, and the quotient is then
            // narrowed to int.
            return (int) (ifSpeedDouble.longValue() / AnlyConstant.ONE_THOUSAND);
        }
        // 原始数据中的ltp_typename字段匹配
        Object ltpTypeName = data.get(RssFixedLtpFiledEnum.LTP_TYPENAME.getKey());
        if (PluginAssistUtil.checkData(ltpTypeName)) {
            return RssConstants.getRssLtpTypeNameToSpeed().get(String.valueOf(ltpTypeName));
        }
        return "";
    }
    /**
     * Keeps the first comma-separated part and, if it contains MA, cuts it to start at the first
     * V, so "MA5800V100R019,x" gives "V100R019".
     */
    public static String getVersion(String versionStr) {
        String[] versionList = versionStr.split(",");
        String version = versionList[0];
        if (version.contains("MA")) {
            return version.substring(version.indexOf('V'));
        }

        return version;
    }
}
