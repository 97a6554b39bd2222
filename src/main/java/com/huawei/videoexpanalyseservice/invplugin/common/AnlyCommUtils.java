/*
 * Static helpers for inventory change handling: building composite ids, classifying and slicing
 * port names by regular expression, and reshaping lists of property maps before an update.
 * getNoRssResultData looks up every row's commonuuid in one batched query, keeps rows whose stored
 * record has a non-RSS source, and logs them through encryptedFiled so the listed sensitive keys
 * are masked. No method keeps state between calls; the only shared data is the fixed list of
 * masked keys.
 */
package com.huawei.videoexpanalyseservice.invplugin.common;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用工具类
 *
 */
public final class AnlyCommUtils {
    private static final Logger LOG = LoggerFactory.getLogger(AnlyCommUtils.class);

    /**
     * Exact key names whose values encryptedFiled replaces with ***; any other spelling or prefix
     * of a key is logged as is.
     */
    private static final List<String> ENCRYPTED_FILED =
            Arrays.asList("ANLY.ONU.aliasNameList","RSS.ONU.loid", "ANLY.ONU.password","ANLY.ONU.sn",
                    "RSS.ONU.alias","RSS.ONU.loid","RSS.ONU.sn","RSS.ONU.pwd","alias","loid","sn","pwd","ANLY.ONU.userLabel");

    private AnlyCommUtils() {
    }

    /**
     * 构建exid NE@extName$frameId/slotId/PortId/ontId
     *
     * @param key1 key1
     * @param keys keys
     * @return exid
     */
    public static String buildExid(String key1, String... keys) {
        // Trace: key1 NE1 with keys 0, 1, 3 builds NE1$0/1/3/ and the trailing slash is cut below,
        // giving NE1$0/1/3.
        StringBuilder sb = new StringBuilder(key1);
        if (keys.length > 0) {
            sb.append('$');
        }

        for (String key : keys) {
            sb.append(key).append("/");
        }
        if(sb.toString().contains("/")){
            return sb.substring(0,sb.toString().length()-1);
        }
        return sb.toString();
    }

    /**
     * 是否是路由器端口
     *
     * @param showName showName
     * @return 路由器true，其余端口false
     */
    public static boolean isMatchRouterPort(String showName) {
        // Needs one of the listed prefixes at the start, no dot after it and no mpls at the end:
        // GigabitEthernet0/0/1 matches, GigabitEthernet0/0/1.100 does not. NFKC first folds
        // full-width characters to their plain forms.
        String regEx = "^(GigabitEthernet|XGigabitEthernet|100GE|POS|Pos|pos|ge)[^.]*(?<!mpls)$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(Normalizer.normalize(showName, Normalizer.Form.NFKC));
        return matcher.find();
    }

    /**
     * showName
     *
     * @param showName showName
     * @return false true
     */
    public static boolean isMatchLtp(String showName) {
        // Only the first alternative is tied to the start and only the third to the end, and
        // find() searches anywhere, so GPON not directly followed by ONT, ethernet anywhere, or a
        // port prefix later in the name all match; xge0/1 matches here but not in
        // isMatchRouterPort.
        String regEx = "^(.*(?i)GPON(?!ONT).*)|(ethernet.*)|((GigabitEthernet|XGigabitEthernet|100GE|POS|Pos|pos|ge)[^.]*(?<!mpls)$)";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(Normalizer.normalize(showName, Normalizer.Form.NFKC));
        return matcher.find();
    }

    /**
     * 切分用
     *
     * @param portName 盘
     * @return 切分完的端口
     */
    public static String ponPort(String portName) {
        if (StringUtils.isEmpty(portName)) {
            return AnlyConstant.EMPTY;
        }
        // Split keeps the text before the trailing run of slash-separated numbers, and that text
        // is then removed: GPON 0/1/2 gives 0/1/2. A name with no such trailing run comes back
        // whole from split and yields the empty string.
        String regex = "(\\d+/)*\\d+$";
        String[] type = portName.split(regex);
        if (type[0].equals(portName)) {
            return AnlyConstant.EMPTY;
        }
        return portName.replace(type[0], AnlyConstant.EMPTY);
    }

    /**
     * 获取空结果对象
     *
     * @return 空结果对象
     */
    public static ResChgResult getEmptyResult() {
        return new ResChgResult();
    }

    /**
     * 根据固定符号分割，获取指定段的值
     *
     * @param str   xxx.xxx.xxx.xxx
     * @param type  分割后获取第几个值
     * @return      分割后的值
     */
    public static String splitId(String str, int type) {
        // Returns the dot-separated piece at index type, e.g. a.b.c.d with 2 gives c; an index
        // past the last piece throws ArrayIndexOutOfBoundsException, and text without a dot gives
        // null.
        if (str.contains(AnlyConstant.FULLSTOP)) {
            return str.split("\\.")[type];
        }
        return null;
    }

    /**
     * 校验数据，去掉不需要处理的数据
     *
     * @param datas 待处理的数据
     * @param invResType  资源对象
     * @return 处理过后的数据
     */
    public static List<Map<String, Object>> getNoRssResultData(List<Map<String, Object>> datas, InvResType invResType) {
        List<Map<String, Object>> resultData = new ArrayList<>();
        Set<String> commonUuids = new HashSet<>(0);
        for (Map<String, Object> data : datas) {
            commonUuids.add(AnlyStringUtils.valueOf(data.get(AnlyStringUtils.joinString(invResType.toString(), "commonuuid"))));
        }
        // One batched query in pages of PER_SIZE; its result is looked up below by the commonuuid
        // string.
        Map<String, Map<String, Object>> queryMap =
                AnlyQueryUtils.queryByIds(invResType.getResType(), commonUuids, "commonuuid", Arrays.asList("commonuuid", "uuid", "source"),
                        AnlyConstant.PER_SIZE);
        int errorCount = 0;
        int notScanRole = 0;
        int noCommonUuid = 0;
        // A row is kept only when it has a commonuuid, a stored record exists for it and that
        // record's source is non-null and not RSS; the first two misses are counted for the log,
        // the last is dropped silently. Kept rows stay in input order.
        for (Map<String, Object> data : datas) {
            Object commonUuid = data.get(AnlyStringUtils.joinString(invResType.toString(), "commonuuid"));
            if (commonUuid == null) {
                noCommonUuid++;
                continue;
            }
            Map<String, Object> queryData = queryMap.get(commonUuid.toString());
            //等于空时计入错误数
            if (queryData == null){
                errorCount++;
                continue;
            }
            Object source = queryData.get("source");
            if (source == null || AnlyConstant.SOURCE_RSS.equals(source.toString())) {
                continue;
            }
            resultData.add(data);
        }
        // The log gets masked copies; the returned rows keep their real values.
        LOG.warn("handle method.noCommonUuid:{}, errorCount:{},notScanRole:{},result size={}, result={}",
                noCommonUuid, errorCount, notScanRole, resultData.size(),
                resultData.stream().map(AnlyCommUtils::encryptedFiled).collect(Collectors.toList()));
        return resultData;
    }

    /**
     * 组装出数据对应的属性，和资源的属性进行匹配，用于更新
     *
     * @param invResType        表类型
     * @param resChgResultDatas 待转换对象 format：（UniRes.Port.add,portId）
     * @return 匹配后的对象 （UniRes.Port.add对应的属性的字段 format：（add,portId）
     */
    public static List<Map<String,Object>> removePrefix(InvResType invResType, List<Map<String,Object>> resChgResultDatas){
        return resChgResultDatas.stream().map(map -> getNoPrefixKeyvalues(invResType, map)).collect(Collectors.toList());
    }

    /**
     * 通过固定前缀匹配对应的资源属性 ，并将固定格式修改成和属性相同的格式
     *
     * @param invResType  表类型
     * @param keyValues 需要转换的值
     * @return  返回处理过后的值
     */
    private static Map<String, Object> getNoPrefixKeyvalues(InvResType invResType, Map<String, Object> keyValues) {
        // With owner UniRes and type Port, UniRes.Port.portId becomes portId; keys without the
        // prefix are dropped.
        String prefix = invResType.getOwner() + "." + invResType.getResType() + ".";
        // A null value is kept, as the update path keeps it. When two keys strip to the same
        // name, the one met last wins.
        return keyValues.entrySet().stream().
                filter(entry -> entry.getKey().contains(prefix)).
                collect(HashMap::new, (map, entry) -> map.put(entry.getKey().substring(prefix.length()),
                        entry.getValue()), HashMap::putAll);
    }

    /**
     * 敏感字段屏蔽
     *
     * @param dataMap 待处理的数据
     * @return  返回处理过后的值
     */
    public static Map<String, Object> encryptedFiled(Map<String, Object> dataMap){
        // A new map is built, so the caller's map is left unchanged.
        Map<String, Object> encryptedDataMap = new HashMap<String, Object>();
        dataMap.entrySet().forEach(map -> {
            if(ENCRYPTED_FILED.contains(map.getKey())){
                encryptedDataMap.put(map.getKey(),"***");
            }else {
                encryptedDataMap.put(map.getKey(),map.getValue());
            }
        });
        return encryptedDataMap;
    }

    /**
     * 判断update MAP包含的所有属性是否等于关键属性，如果等于不更新
     *
     * @param datas        需要更新的数据
     * @param invResType 表类型
     * @param changefilterList   关键属性
     * @return 需要更新的属性
     */
    public static List<Map<String, Object>> processUpdateByFilter(List<Map<String, Object>> datas,
                                               InvResType invResType,List<String> changefilterList) {
        List<Map<String, Object>> updateDatas = new ArrayList<>(datas.size());
        for (Map<String, Object> dataMap : datas) {
            Map<String, Object> updateMap = new HashMap<>(dataMap.size());
            dataMap.forEach((key, value) -> {
                if(key.contains(invResType.toString())){
                    updateMap.put(key, value);
                }
            });
            // More entries than key properties means some non-key property is present, so the map
            // is kept without counting.
            if (updateMap.size() > changefilterList.size()) {
                updateDatas.add(updateMap);
                continue;
            }
            // If every key property is present under its full name and nothing else is, the map is
            // skipped: with list commonuuid, dsrcResID, a map of exactly those two is dropped,
            // while one of commonuuid plus a name field is kept. A map with no type keys is still
            // added, empty, when the list is non-empty.
            int filterSize = 0;
            for (String changefilter : changefilterList) {
                if (updateMap.containsKey(PropertyNameUtils.getFullName(invResType, changefilter))) {
                    ++filterSize;
                }
            }
            if(filterSize == changefilterList.size()) {
                continue;
            }
            updateDatas.add(updateMap);
        }
        return updateDatas;
    }
}
