/*
 * Reads fixed network element and port records from RSS inventory by resource id. The two typed
 * methods choose the fields to fetch and filter and key on RES_ID. Both delegate to
 * queryDataByIds, which splits the id set into pages, posts one query per page and merges the rows
 * into one map keyed by a chosen property.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.inv.cbb.rssinv.RSSInvQueryUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.RssResType;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedLtpFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedNeFiledEnum;
import com.utraffic.cbb.sdk.listutil.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 描述: rss 查询工具，可直接查询
 */
public final class RssQueryUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(RssQueryUtil.class);

    private static final int PAGE_SIZE = 1000;

    private RssQueryUtil() {}

    /**
     * A null or empty id set returns an immutable empty map without querying; otherwise each
     * element's id, IP address and name are keyed by its resource id.
     */
    public static Map<String, Map<String, Object>> queryRssNeData(Set<String> devUuids) {
        if (CollectionUtils.isEmpty(devUuids)) {
            return Collections.emptyMap();
        }
        List<String> fields = Arrays.asList(RssFixedNeFiledEnum.RES_ID.getName(),
                RssFixedNeFiledEnum.IP_ADDRESS.getName(),
                RssFixedNeFiledEnum.NAME.getName());
        return queryDataByIds(RssResType.FIXED_NETWORK_ELEMENT.getResTypeName(), fields,
                RssFixedNeFiledEnum.RES_ID.getName(), devUuids, RssFixedNeFiledEnum.RES_ID.getName());
    }

    /**
     * Same pattern as queryRssNeData, fetching port type, frame, slot, port id, port index and
     * name per port.
     */
    public static Map<String, Map<String, Object>> queryRssLtpData(Set<String> portUuids) {
        if (CollectionUtils.isEmpty(portUuids)) {
            return Collections.emptyMap();
        }
        List<String> fields = Arrays.asList(RssFixedLtpFiledEnum.RES_ID.getName(),
                RssFixedLtpFiledEnum.PORT_TYPE.getName(),
                RssFixedLtpFiledEnum.FRAME_ID.getName(),
                RssFixedLtpFiledEnum.SLOT_ID.getName(),
                RssFixedLtpFiledEnum.PORT_ID.getName(),
                RssFixedLtpFiledEnum.PORT_INDEX.getName(),
                RssFixedLtpFiledEnum.NAME.getName());
        return queryDataByIds(RssResType.FIXED_NETWORK_LTP.getResTypeName(), fields,
                RssFixedLtpFiledEnum.RES_ID.getName(), portUuids, RssFixedLtpFiledEnum.RES_ID.getName());
    }
    public static Map<String, Map<String, Object>> queryDataByIds(String resType, List<String> propertyList,
                                                                    String filterProperties, Set<String> filterList,
                                                                    String key) {
        Map<String, Map<String, Object>> result = new HashMap<>();
        // Any empty argument logs a warning and returns an empty mutable map, unlike the immutable
        // empty map the typed methods return for an empty id set.
        if (filterList.isEmpty() || resType.isEmpty() || filterProperties.isEmpty() || propertyList.isEmpty()) {
            LOGGER.warn("query RSS inventory failed !");
            return result;
        }
        // ListUtil splits the ids into pages sized by PAGE_SIZE, and each page becomes the filter
        // value of its own request.
        List<List<String>> pageList = ListUtil.getInstance().splitList(new ArrayList<>(filterList), PAGE_SIZE);
        for (List<String> page : pageList) {
            Map<String, Object> filterMap = new HashMap<>();
            filterMap.put(filterProperties, page);
            Map<String, String> fdnmap = new HashMap<>();
            List<Map<String, Object>> rssInv =
                    RSSInvQueryUtil.getResourceFromRSSByPost(resType, propertyList, filterMap, fdnmap);
            // A page with a null reply is skipped while later pages are still queried, so the
            // result may be partial.
            if (rssInv == null) {
                continue;
            }
            for (Map<String, Object> map : rssInv) {
                if (!map.isEmpty()) {
                    // Empty rows are dropped, and a later row with the same key string replaces an
                    // earlier one.
                    result.put(AnlyStringUtils.valueOf(map.get(key)), map);
                }
            }
        }
        LOGGER.warn("query RSS resType = {},queryByIds num = {}", resType, result.size());
        return result;
    }
}
