/*
 * Stand-in for the inventory framework's relation model (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb;

import java.util.Map;

/**
 * One relation between two resources, as stored in the inventory's link table.
 */
public class InvRelationModel {
    private String relation;

    private String srcUuid;

    private String dstUuid;

    private String srcResId;

    private String dstResId;

    private String dstResType;

    private String serviceType;

    private String dsrcId;

    /**
     * Builds a relation from a link row with the columns RELATION, SRC_UUID, DST_UUID, SRCRESID,
     * DSTRESID, DST_RESTYPE, SERVICETYPE and DSRCID; absent columns stay null.
     *
     * @param row the link row
     * @return the relation
     */
    public static InvRelationModel buildFromCsv(Map<String, Object> row) {
        InvRelationModel model = new InvRelationModel();
        model.relation = text(row.get("RELATION"));
        model.srcUuid = text(row.get("SRC_UUID"));
        model.dstUuid = text(row.get("DST_UUID"));
        model.srcResId = text(row.get("SRCRESID"));
        model.dstResId = text(row.get("DSTRESID"));
        model.dstResType = text(row.get("DST_RESTYPE"));
        model.serviceType = text(row.get("SERVICETYPE"));
        model.dsrcId = text(row.get("DSRCID"));
        return model;
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Returns the uuid of the relation's source.
     *
     * @return the source uuid
     */
    public String getSrcUuid() {
        return srcUuid;
    }

    /**
     * Returns the uuid of the relation's destination.
     *
     * @return the destination uuid
     */
    public String getDstUuid() {
        return dstUuid;
    }

    /**
     * Returns the resource type of the relation's destination.
     *
     * @return the destination type
     */
    public String getDstResType() {
        return dstResType;
    }
}
