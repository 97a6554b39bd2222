/*
 * Turns a raw Access_CP record into two derived properties, one per @PropertyFor key. res_ins_id
 * becomes a one-element list holding the native id, and neIpBoradName becomes an ip/frame/slot
 * board name. Both methods compute a value only when the type owner is RSS. Any other owner gets
 * an empty string.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.model.anly.AnlyAccNeFiledEnum;
import com.huawei.videoexpanalyseservice.invplugin.model.rss.RssFixedCpFiledEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物理端口辅助工具
 * <一句话功能简述> 物理端口辅助工具
 *
 */
@ResourceFor("Access_CP")
public class AccessCpPluginAssist
{
    /**
     * 资源id
     * 
     * @param dependType  资源类型
     * @param data
     *            数据
     * @return Object
     */
    @PropertyFor("res_ins_id")
    public Object processResInsId(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.RSS)
        {
            String exid = String.valueOf(data.get(RssFixedCpFiledEnum.NATIVEID.getKey()));
            // The id is returned as a single-element list, not a bare string. String.valueOf turns
            // a missing NATIVEID into the text "null" instead of failing.
            List<String> exids = new ArrayList<String>(1);
            exids.add(exid);
            return exids;
        }
        return "";
    }

    /**
     * 网元IP/框/槽组成的单板名称
     * 
     * @param dependType  资源类型
     * @param data
     *            数据
     * @return Object
     */
    @PropertyFor("neIpBoradName")
    public Object processNeIpBoardName(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.RSS)
        {
            Object devIp = data.get(AnlyAccNeFiledEnum.IP_ADDRESS.getKey());
            // devIp/framId/slotId
            return devIp + "/" + data.get(RssFixedCpFiledEnum.FRAME_ID.getKey()) + "/"
                    + data.get(RssFixedCpFiledEnum.SLOT_ID.getKey());
        }
        return "";
    }

   


}
