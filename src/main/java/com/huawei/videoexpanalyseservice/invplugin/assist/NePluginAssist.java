/*
 * Derives property values for NE resources from a raw attribute map whose keys depend on which
 * source owns the resource type. Each method is bound by @PropertyFor to one property name and
 * receives the resource type and its attribute map. The methods written out here compare
 * getOwner() with RSS and SCAN, read the matching key from RssFixedNeFiledEnum or ScanNeFiledEnum,
 * and return an empty string for any other owner. Some properties are delegated to
 * PluginAssistUtil, which does its own owner handling. The class has no fields, so its methods can
 * run in any order.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyConstant;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.common.PluginPortAssistUtil;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanNeFiledEnum;

import java.util.Map;

/**
 * 查询网元属性集合 根据ne类型查询，不同的数据源的通用字段，在同一个方法里处理
 */
@ResourceFor("NE")
public class NePluginAssist {

    @PropertyFor("res_ins_id")
    public Object processResInsId(InvResType dependType, Map<String, Object> dependPro) {
        // The owner branching for res_ins_id lives entirely in processNeResInsId, so this method
        // adds no empty-string fallback of its own.
        return PluginAssistUtil.processNeResInsId(dependType, dependPro);
    }

    @PropertyFor("dsrcResID")
    public Object processDsrcResID(InvResType dependType, Map<String, Object> dependPro) {
        return PluginAssistUtil.processDsrcResID(dependType, dependPro);
    }

    @PropertyFor("showName")
    public Object processShowName(InvResType dependType, Map<String, Object> dependPro) {
        // Map.get yields null for a key that is absent, while an unknown owner yields "", so
        // callers can see both null and an empty string for this property.
        if (dependType.getOwner() == InvModelSource.RSS) {
            return dependPro.get(RssFixedNeFiledEnum.NAME.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // The SCAN record names its display name SHOW_NAME, while RSS uses NAME; mcShowName
            // reads the same two fields.
            return dependPro.get(ScanNeFiledEnum.SHOW_NAME.getKey());
        }
        return "";
    }

    @PropertyFor("deviceRole")
    public Object processDeviceRole(InvResType dependType, Map<String, Object> dependPro) {
        // deviceRole and ne_Role go through the same processDeviceRole call with the same
        // arguments.
        return PluginAssistUtil.processDeviceRole(dependType, dependPro);
    }

    @PropertyFor("ipAddress")
    public Object processIpAddress(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            return dependPro.get(RssFixedNeFiledEnum.IP_ADDRESS.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // The SCAN record stores the address under IP_ADDR rather than an IP_ADDRESS key.
            return dependPro.get(ScanNeFiledEnum.IP_ADDR.getKey());
        }
        return "";
    }

    @PropertyFor("location")
    public Object processLocation(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            return dependPro.get(RssFixedNeFiledEnum.LOCATION.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            return dependPro.get(ScanNeFiledEnum.LOCATION.getKey());
        }
        return "";
    }

    @PropertyFor("mac")
    public Object processMac(InvResType dependType, Map<String, Object> dependPro) {
        return PluginAssistUtil.processNeMac(dependType, dependPro);
    }

    @PropertyFor("manufacturer")
    public Object processManufacturer(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            return dependPro.get(RssFixedNeFiledEnum.MANUFACTURER.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            return dependPro.get(ScanNeFiledEnum.MANUFACTURER.getKey());
        }
        return "";
    }

    @PropertyFor("productName")
    public Object processProductName(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            return dependPro.get(RssFixedNeFiledEnum.PRODUCT_NAME.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // SCAN has no product-name field, so the product type fills this property.
            return dependPro.get(ScanNeFiledEnum.PRODUCT_TYPE.getKey());
        }
        return "";
    }

    @PropertyFor("productVersion")
    public Object processProductVersion(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            Object version = dependPro.get(RssFixedNeFiledEnum.VERSION.getKey());
            // The RSS version text goes through getVersion only after checkData accepts it;
            // otherwise "" is returned and getVersion is not called. The SCAN value is returned
            // untouched.
            return PluginAssistUtil.checkData(version) ? PluginPortAssistUtil.getVersion(String.valueOf(version)) : "";
        } else if (dependType.getOwner() == InvModelSource.SCAN) {
            return dependPro.get(ScanNeFiledEnum.PRODUCT_VERSION.getKey());
        }
        return "";
    }

    @PropertyFor("typeId")
    public Object processTypeId(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // RSS uses the detailed device type name and SCAN the big type name; isCommonNE tests
            // these same two fields.
            return dependPro.get(RssFixedNeFiledEnum.DETAIL_DEV_TYPE_NAME.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            return dependPro.get(ScanNeFiledEnum.DEV_BIG_TYPE_NAME.getKey());
        }
        return "";
    }

    @PropertyFor("ne_Role")
    public Object processNeRole(InvResType dependType, Map<String, Object> dependPro) {
        return PluginAssistUtil.processDeviceRole(dependType, dependPro);
    }

    @PropertyFor("source")
    public Object processSource(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // For RSS the source is a fixed constant and is not read from the record, while SCAN
            // carries its own SOURCE field.
            return AnlyConstant.SOURCE_RSS;
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            return dependPro.get(ScanNeFiledEnum.SOURCE.getKey());
        }
        return "";
    }

    @PropertyFor("nativeName")
    public Object processNativeShowName(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            return dependPro.get(RssFixedNeFiledEnum.DEV_SYS_NAME.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // When checkNullData holds for NATIVE_SHOW_NAME, SHOW_NAME is returned instead, so a
            // SCAN native name falls back to the display name. The RSS branch has no such
            // fallback.
            return PluginAssistUtil.checkNullData(dependPro.get(ScanNeFiledEnum.NATIVE_SHOW_NAME.getKey()))
                    ? dependPro.get(ScanNeFiledEnum.SHOW_NAME.getKey())
                    : dependPro.get(ScanNeFiledEnum.NATIVE_SHOW_NAME.getKey());
        }
        return "";
    }

    @PropertyFor("mcShowName")
    public Object processMcShowName(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            return dependPro.get(RssFixedNeFiledEnum.NAME.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            return dependPro.get(ScanNeFiledEnum.SHOW_NAME.getKey());
        }
        return "";
    }

    @PropertyFor("isCommonNE")
    public Object processIsCommonNE(InvResType dependType, Map<String, Object> dependPro) {
        // data stays null for any owner other than RSS or SCAN, and that null still goes through
        // the checkData test below.
        Object data = null;
        if (dependType.getOwner() == InvModelSource.RSS) {
            data = dependPro.get(RssFixedNeFiledEnum.DETAIL_DEV_TYPE_NAME.getKey());
        } else if (dependType.getOwner() == InvModelSource.SCAN) {
            data = dependPro.get(ScanNeFiledEnum.DEV_BIG_TYPE_NAME.getKey());
        }
        if (PluginAssistUtil.checkData(data)) {
            // The value is compared as text. A type name equal to THIRD_NE gives "1", any other
            // value that checkData accepts gives "0", and a rejected value gives "".
            if (AnlyConstant.THIRD_NE.equals(String.valueOf(data))) {
                return "1";
            }
            return "0";
        }
        return "";
    }

    /**
     * realProductVersion：RSS 从接口 ID 字段解析版本；SCAN 为空时回退到 productVersion
     */
    @PropertyFor("realProductVersion")
    public Object processRealProductVersion(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // Unlike productVersion, RSS takes its version from the INTERFACEID field, and it goes
            // through the same getVersion parsing.
            Object interfaceId = dependPro.get(RssFixedNeFiledEnum.INTERFACEID.getKey());
            return PluginAssistUtil.checkData(interfaceId)
                    ? PluginPortAssistUtil.getVersion(String.valueOf(interfaceId)) : "";
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            // When REAL_PRODUCT_VERSION is null by checkNullData, this returns PRODUCT_VERSION,
            // the same field productVersion returns for SCAN.
            return PluginAssistUtil.checkNullData(dependPro.get(ScanNeFiledEnum.REAL_PRODUCT_VERSION.getKey()))
                    ? dependPro.get(ScanNeFiledEnum.PRODUCT_VERSION.getKey())
                    : dependPro.get(ScanNeFiledEnum.REAL_PRODUCT_VERSION.getKey());
        }
        return "";
    }

    @PropertyFor("commonuuid")
    public Object processCommonuuid(InvResType dependType, Map<String, Object> dependPro) {
        if (dependType.getOwner() == InvModelSource.RSS) {
            // Both sources supply commonuuid from their own RES_ID field, with no transformation.
            return dependPro.get(RssFixedNeFiledEnum.RES_ID.getKey());
        }
        if (dependType.getOwner() == InvModelSource.SCAN) {
            return dependPro.get(ScanNeFiledEnum.RES_ID.getKey());
        }
        return "";
    }
}
