package com.huawei.videoexpanalyseservice.invplugin.common;

import java.util.StringJoiner;

/**
 * String相关工具类
 *
 */
public final class AnlyStringUtils {

    private AnlyStringUtils() {
    }

    /**
     * 判断字符串是否为空
     *
     * @param string 字符串
     * @return true false
     */
    public static boolean isEmpty(String string) {
        // True for null as well as "".
        return string == null || string.isEmpty();
    }

    /**
     * 不为null调str.toString返回String
     *
     * @param str Object
     * @return String
     */
    public static String valueOf(Object str) {
        // Null stays null, unlike String.valueOf, which would give "null".
        return str == null ? null : str.toString();
    }

    /**
     * 拼接资产类型属性字符串
     * @param resType 资产类型
     * @param propertyName 属性名
     * @return 拼接后字符串
     */
    public static String joinString(String resType, String propertyName) {
        // A null or empty resType gives the bare property name. Otherwise the result is dotted,
        // e.g. "ne" and "area1" give "ne.area1".
        if (isEmpty(resType)) {
            return propertyName;
        }
        return new StringJoiner(".")
                .add(resType)
                .add(propertyName)
                .toString();
    }
}
