/*
 * Fills the derived properties of an Access_NE record, each method bound to one property key by
 * @PropertyFor. Resource id, device role and MAC are delegated to PluginAssistUtil, and deviceRole
 * and ne_Role share the same call. Version and first upload time are read from RSS fields.
 * commonuuid is read from either RSS or SCAN records. Any owner a method does not handle gets an
 * empty string.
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
 * ne插件辅助工具类
 * <一句话功能简述> ne插件辅助工具类
 *
 * 
 */
@ResourceFor("Access_NE")
public class AccessNePluginAssist
{

    /**
     * res_ins_id
     * 
     * @param dependType 资源类型
     * @param data
     *            数据
     * @return Object
     */
    @PropertyFor("res_ins_id")
    public Object processResInsId(InvResType dependType, Map<String, Object> data)
    {
        // The owner branching for the NE resource id lives in PluginAssistUtil.processNeResInsId.
        // This method passes the type and record through unchanged.
        return PluginAssistUtil.processNeResInsId(dependType, data);
    }

    /**
     * 获取设备角色
     * 
     * @param dependType  数据类型
     * @param data
     *            数据
     * @return 网元角色Enum.Anly_Controller_Role
     */
    @PropertyFor("deviceRole")
    public Object processDeviceRole(InvResType dependType, Map<String, Object> data)
    {
        return PluginAssistUtil.processDeviceRole(dependType, data);
    }

    /**
     * 软件版本号
     * 
     * @param dependType  数据类型
     * @param data
     *            数据
     * @return 软件版本号
     */
    @PropertyFor("productVersion")
    public Object processProductVersion(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.RSS)
        {
            Object versionObj = data.get(RssFixedNeFiledEnum.VERSION.getKey());
            // Only a VERSION accepted by checkData reaches getVersion. Otherwise an empty string
            // is returned rather than null.
            if (PluginAssistUtil.checkData(versionObj))
            {
                return PluginPortAssistUtil.getVersion(String.valueOf(versionObj));
            }
        }
        return "";
    }

    /**
     * 获取设备mac
     * 
     * @param dependType  数据类型
     * @param data
     *            数据
     * @return 设备mac
     */
    @PropertyFor("mac")
    public Object processMac(InvResType dependType, Map<String, Object> data)
    {
        return PluginAssistUtil.processNeMac(dependType, data);
    }

    /**
     * 获取网元角色
     * 
     * @param dependType   数据类型
     * @param data
     *            数据
     * @return 返回数据
     */
    @PropertyFor("ne_Role")
    public Object processNeRole(InvResType dependType, Map<String, Object> data)
    {
        // ne_Role reuses processDeviceRole, so for the same record it always equals the deviceRole
        // property.
        return PluginAssistUtil.processDeviceRole(dependType, data);
    }

    /**
     * 首次入库时间为当前采集时间(second)
     * 
     * @param dependType   数据类型
     * @param data
     *            数据
     * @return 首次入库时间为当前采集时间
     */
    @PropertyFor("firstUploadTime")
    public Object processFirstUploadTime(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.RSS)
        {
            Object createTime = data.get(RssFixedNeFiledEnum.CREATE_TIME.getKey());
            // CREATE_TIME is parsed as a long and divided by AnlyConstant.ONE_THOUSAND, and the
            // integer division drops the remainder. The result is a Long when the field is present
            // and an empty string otherwise. A non-numeric value that passes checkData makes
            // parseLong throw.
            return PluginAssistUtil.checkData(createTime)
                    ? Long.parseLong(String.valueOf(createTime)) / AnlyConstant.ONE_THOUSAND
                    : "";
        }
        return "";
    }

    /**
     * 返回前端的commonuuid
     * 
     * @param dependType    数据类型
     * @param data
     *            数据
     * @return commonuuid
     */
    @PropertyFor("commonuuid")
    public Object processCommonuuid(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.RSS)
        {
            // Each source returns its own RES_ID field as stored, which is null when the key is
            // absent. Owners other than RSS and SCAN get an empty string.
            return data.get(RssFixedNeFiledEnum.RES_ID.getKey());
        }
        else if (dependType.getOwner() == InvModelSource.SCAN)
        {
            return data.get(ScanNeFiledEnum.RES_ID.getKey());
        }
        return "";
    }

}
