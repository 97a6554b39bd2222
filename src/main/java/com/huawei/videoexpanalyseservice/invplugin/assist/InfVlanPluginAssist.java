/*
 * Produces the res_ins_id of an InfVlan record from SCAN data only. AnlyCommUtils.buildExid
 * combines the ME IP, interface index and VLAN id, and the result is returned inside a one-element
 * list. Records from any other owner get an empty string.
 */
package com.huawei.videoexpanalyseservice.invplugin.assist;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.huawei.videoexpanalyseservice.invplugin.common.AnlyCommUtils;
import com.huawei.videoexpanalyseservice.invplugin.model.scan.ScanInfVlanFiledEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * InfVlan插件辅助规则
 * <一句话功能简述> InfVlan插件辅助规则
 *
 */
@ResourceFor("InfVlan")
public class InfVlanPluginAssist
{
    private static final Logger LOG = LoggerFactory.getLogger(InfVlanPluginAssist.class);

    /**
     * 资源ID
     * 
     * @param dependType     数据类型
     * @param data
     *            数据
     * @return exid
     */
    @PropertyFor("res_ins_id")
    public Object processResInsId(InvResType dependType, Map<String, Object> data)
    {
        if (dependType.getOwner() == InvModelSource.SCAN)
        {
            // Each part passes through String.valueOf, so an absent field enters the id as the
            // text "null" rather than raising an exception here.
            String exid = AnlyCommUtils.buildExid(String.valueOf(data.get(ScanInfVlanFiledEnum.ME_IP.getKey())),
                    String.valueOf(data.get(ScanInfVlanFiledEnum.IDX.getKey())),
                    String.valueOf(data.get(ScanInfVlanFiledEnum.VLAN_ID.getKey())));
            // A list of one is returned, the same shape the Access_CP res_ins_id handler returns
            // for RSS records.
            List<String> exids = new ArrayList<String>(1);
            exids.add(exid);
            return exids;
        }
        return "";
    }

}
