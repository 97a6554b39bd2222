/*
 * Static helpers that read records from a remote inventory service and reshape them into maps.
 * queryIfNameIndexData sends one query for interface records and keys the matches by device UUID
 * joined to ifIndex or interface name. queryByIds splits the ids into batches and sends each batch
 * as an "in" filter, using getQueryV2Response to post the request. parsedQueryV2Response then
 * follows the paging mark until the last page. queryRelByResIds batches ids into groups of 500 and
 * collects link rows through getQueryResponse. In every case a failed request is logged instead of
 * thrown, so the caller may get partial or empty results.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.google.common.collect.Lists;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInventoryUtil;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvFilterBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryReqBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryResponse;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryService;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyNeIfFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.restype.AnlyResType;
import com.utraffic.cbb.common.resthelper.RestfulProxy;
import com.utraffic.cbb.common.util.JsonUtil;
import com.utraffic.cbb.sdk.json.JSONParser;
import com.utraffic.cbb.sdk.listutil.ListUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AnlyQueryUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyQueryUtils.class);

    /**
     * Extra status (HTTP 202 Accepted) that getQueryV2Response accepts besides 200;
     * getQueryResponse accepts only 200.
     */
    private static final int HTTP_ERROR_OK = 202;

    /**
     * Batch size for queryRelByResIds; for example, 1200 resource ids give three queries of 500,
     * 500 and 200.
     */
    private static final int PAGESIZE = 500;

    private AnlyQueryUtils() {
    }

    /**
     * 按设备UUID查询接口数据，以 设备UUID+ifIndex 或 设备UUID+接口名 为key返回
     *
     * @param ifNameIndexMap  设备UUID对应的ifIndex/接口名集合
     * @param ifNameIndexList 设备UUID列表
     * @return Map
     */
    public static Map<String, Map<String, Object>>  queryIfNameIndexData(
            Map<String, Set<String>> ifNameIndexMap, List<String> ifNameIndexList) {
        List<String> fields = Arrays.asList(
                AnlyNeIfFiledEnum.UUID.getName(),
                AnlyNeIfFiledEnum.NATIVE_NAME.getName(),
                AnlyNeIfFiledEnum.DEV_ID.getName(),
                AnlyNeIfFiledEnum.PORT_IF_INDEX.getName(),
                AnlyNeIfFiledEnum.DEV_UUID.getName(),
                AnlyNeIfFiledEnum.COMMONUUID.getName());
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put(AnlyNeIfFiledEnum.DEV_UUID.getName(), ifNameIndexList);
        try {
            // The filter holds the whole device UUID list, so one request returns interfaces of
            // every listed device, including ones not named in ifNameIndexMap. The loop below
            // keeps only the wanted ones.
            List<Map<String, Object>> data = PerfInventoryUtil.queryGPInventory(
                    AnlyResType.NEINTERFACE.getResTypeName(), fields, filterMap);
            Iterator<Map<String, Object>> itr = data.iterator();
            Map<String, Map<String, Object>> ifDataMap = new HashMap<>();
            while (itr.hasNext()) {
                Map<String, Object> dataMap = itr.next();
                String devUuid = (String) dataMap.get(AnlyNeIfFiledEnum.DEV_UUID.getName());
                String ifId = (String) dataMap.get(AnlyNeIfFiledEnum.PORT_IF_INDEX.getName());
                String nativeName = (String) dataMap.get(AnlyNeIfFiledEnum.NATIVE_NAME.getName());
                // A record is kept when its ifIndex or its native name is in its device's set, and
                // it can be stored under both keys. The keys join with no separator: device "d1"
                // with ifIndex "12" gives "d112".
                Set<String> ifNameIdIds = ifNameIndexMap.get(devUuid);
                if (ifNameIdIds != null && ifNameIdIds.contains(ifId)) {
                    ifDataMap.put(devUuid + ifId, dataMap);
                }
                if (nativeName != null && ifNameIdIds != null && ifNameIdIds.contains(nativeName)) {
                    ifDataMap.put(devUuid + nativeName, dataMap);
                }
            }
            return ifDataMap;
        } catch (ServiceException e) {
            // Only ServiceException is caught, and it gives an empty map; other runtime exceptions
            // reach the caller.
            LOGGER.error("queryInterfaceData error {}", e.getMessage());
        }
        return Collections.emptyMap();
    }

    /**
     * 根据resType 和 ID过滤结果，生成relData
     *
     * @param resType         查询资产
     * @param filterList      过滤ID
     * @param filterProperties 过滤属性
     * @param propertyList    请求属性
     * @param perSize         每批查询数量
     * @return Map
     */

    public static Map<String, Map<String, Object>> queryByIds(String resType, Set<String> filterList,
                                                              String filterProperties, List<String> propertyList,
                                                              int perSize) {
        Map<String, Map<String, Object>> result = new HashMap<>();

        // Any empty argument gives an empty, immutable map and no query. A null argument throws
        // NullPointerException here instead.
        if (filterList.isEmpty() || resType.isEmpty() || filterProperties.isEmpty() || propertyList.isEmpty()) {
            LOGGER.warn("query inventory failed!");
            return Collections.emptyMap();
        }
        List<List<String>> pageDataList = ListUtil.getInstance().splitList(new ArrayList<>(filterList), perSize);
        for (List<String> perData : pageDataList) {
            try {
                // A new service per batch is needed because parsedQueryV2Response reuses this same
                // object to request the following pages of the batch.
                PerfInvQueryService service = new PerfInvQueryService();
                PerfInvFilterBody body = new PerfInvFilterBody("001_filter", filterProperties, "in", perData);
                PerfInvQueryResponse response = service.select(String.join(",", propertyList)).from(resType)
                        .owner(InvModelSource.ANLY).where(body).queryInventory(AnlyQueryUtils::getQueryV2Response);

                result.putAll(parsedQueryV2Response(response, service));
            } catch (ServiceException e) {
                LOGGER.warn("query rel inventory failed!", e);
            }
        }
        LOGGER.warn("parsedResponse inv Result.resType:{},listUuid :{},result: {}",
                resType, filterList.size(), result.size());
        return result;
    }

    /**
     * Posts the request as JSON to the URL carried by the body. It uses a timeout of 1800000 ms
     * (30 minutes) and no body size limit. Errors are logged rather than thrown, so the caller
     * gets an empty response object on failure, or null when the JSON parses to null.
     */
    private static PerfInvQueryResponse getQueryV2Response(PerfInvQueryReqBody body) {
        PerfInvQueryResponse perfInvQueryResponse = new PerfInvQueryResponse();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            restfulParametes.setRawData(JsonUtil.toJson(body.getRequest()));
            RestfulOptions options = new RestfulOptions();
            options.setRestTimeout(1800000);
            options.setBodySize(Integer.MAX_VALUE);
            RestfulResponse response = RestfulProxy.post(body.getUrl(), restfulParametes, options);
            if (response == null) {
                throw new ServiceException("response is null.");
            }
            if (response.getStatus() != HttpURLConnection.HTTP_OK && response.getStatus() != HTTP_ERROR_OK) {
                throw new ServiceException("response not 200 or 202");
            }
            perfInvQueryResponse =
                    JsonUtil.fromJson(response.getResponseContent(), PerfInvQueryResponse.class);
            if (perfInvQueryResponse == null) {
                LOGGER.error("perfInvQueryResponse is null");
            }
        } catch (ServiceException e) {
            LOGGER.error(e.getMessage());
        }
        return perfInvQueryResponse;
    }

    /**
     * Gathers every page of one batch. A non-empty mark means more pages follow. Each pass stores
     * the current page's invdata and then requests the next page. The loop ends when a response
     * has no mark, and that final page is added after the loop.
     */
    private static Map<String, Map<String, Object>> parsedQueryV2Response(PerfInvQueryResponse response,
                                                                          PerfInvQueryService service)
            throws ServiceException {
        Map<String, Map<String, Object>> tmpDatas = new HashMap<>();
        PerfInvQueryResponse perfInvQueryResponse = response;
        if (perfInvQueryResponse == null) {
            LOGGER.error("perfInvQueryResponse is null");
            return tmpDatas;
        }

        String mark = perfInvQueryResponse.getMark();
        while (StringUtils.isNotEmpty(mark)) {
            // The page number is the second "_"-separated part of the mark; for example, a mark
            // "q_3" asks for page 3 with the same page size. A mark without "_" would throw
            // ArrayIndexOutOfBoundsException.
            String[] markArr = mark.split("_");
            int pageNo = Integer.parseInt(markArr[1]);
            tmpDatas.putAll(perfInvQueryResponse.getInvdata());
            try {
                perfInvQueryResponse = service.take(perfInvQueryResponse.getPageSize()).page(pageNo)
                        .queryInventory(AnlyQueryUtils::getQueryV2Response);
            } catch (ServiceException e) {
                LOGGER.error("Query error inv data when split page, flag is {}, request is {}",
                        mark, JsonUtil.toJson(service.getRequest()));
                // A page failure aborts the whole batch, and queryByIds catches it and drops the
                // batch, including pages already gathered here.
                throw new ServiceException("Query inv data error when split page!");
            }
            mark = perfInvQueryResponse.getMark();
        }
        tmpDatas.putAll(perfInvQueryResponse.getInvdata());
        return tmpDatas;
    }

    /**
     * 根据RESID 过滤结果，生成relData
     *
     * @param resType      查询资产
     * @param resIdList     过滤resID
     * @param property     过滤属性
     * @return List
     */
    public static List<Map<String, Object>> queryRelByResIds(String resType, Set<String> resIdList, String property) {
        LOGGER.warn("begin query rel inventory restype:{} , resIdList : {}, property: {}",
                resType, resIdList, property);
        List<Map<String, Object>> result = new ArrayList<>();
        if (resIdList.isEmpty() || resType.isEmpty() || property.isEmpty()) {
            LOGGER.warn("query rel inventory failed!");
            return result;
        }
        List<String> linkColumns = Arrays.asList("SRCRESID", "DSTRESID", "SRC_UUID",
                "DST_UUID", "DST_RESTYPE", "SERVICETYPE", "RELATION", "DSRCID");
        // Guava's partition gives consecutive views of at most PAGESIZE ids, with the last one
        // possibly shorter.
        List<List<String>> pageList = Lists.partition(new ArrayList<>(resIdList), PAGESIZE);

        for (List<String> page : pageList) {
            try {
                PerfInvQueryService service = new PerfInvQueryService();
                PerfInvFilterBody body = new PerfInvFilterBody("001_filter", property, "in", page);
                // Uses queryLink with getQueryResponse, unlike queryByIds, and reads only the
                // first response's relData, with no paging loop.
                PerfInvQueryResponse response = service.from(resType).select(String.join(",", linkColumns)).
                        where(body).queryLink(AnlyQueryUtils::getQueryResponse);
                List<Map<String, Object>> relData = response.getRelData();
                result.addAll(relData);
            } catch (ServiceException e) {
                LOGGER.warn("query rel inventory failed ! ");
            }
        }
        LOGGER.warn("query Anly resType = {}, queryByIds num = {}", resType, result.size());
        return result;
    }

    /**
     * Same request setup as getQueryV2Response, but it posts through RestAdapter over the backend
     * proxy and parses with JSONParser. Failures are logged, and the empty response created above
     * is returned.
     */
    private static PerfInvQueryResponse getQueryResponse(PerfInvQueryReqBody body) {
        PerfInvQueryResponse perfInvQueryResponse = new PerfInvQueryResponse();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            restfulParametes.setRawData(JsonUtil.toJson(body.getRequest()));
            RestfulOptions options = new RestfulOptions();
            options.setRestTimeout(1800000);
            options.setBodySize(Integer.MAX_VALUE);
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .post(body.getUrl(), restfulParametes, options);
            if (null == response) {
                throw new ServiceException("response is null.");
            }
            if (response.getStatus() != HttpURLConnection.HTTP_OK) {
                throw new ServiceException("response not 200 or 202");
            }
            perfInvQueryResponse = JSONParser.parseObjectClass(
        response.getResponseContent(), PerfInvQueryResponse.class);
        } catch (ServiceException e) {
            LOGGER.warn("query rel inventory failed ! ");
        }
        return perfInvQueryResponse;
    }
}
