/*
 * Stand-in for the inventory framework's change handler interface (the framework is not
 * available).
 */
package com.huawei.nce.anly.inv.cbb.handler;

import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.List;
import java.util.Map;

/**
 * A plug-in handler that turns changes of source resources into changes of one analysis type.
 */
public interface IResChgHandler {
    /**
     * Returns the analysis type this handler writes.
     *
     * @return the handled type
     */
    InvResType getResType();

    /**
     * Handles added source records.
     *
     * @param srcResType the source type
     * @param datas      the records
     * @return the changes to write
     */
    ResChgResult handleResAdd(InvResType srcResType, List<Map<String, Object>> datas);

    /**
     * Handles deleted source records.
     *
     * @param srcResType the source type
     * @param datas      the records
     * @return the changes to write
     */
    ResChgResult handleResDelete(InvResType srcResType, List<Map<String, Object>> datas);

    /**
     * Handles updated source records.
     *
     * @param srcResType the source type
     * @param datas      the records
     * @return the changes to write
     */
    ResChgResult handleResUpdate(InvResType srcResType, List<Map<String, Object>> datas);

    /**
     * Handles added relations.
     *
     * @param relType   the relation type
     * @param relations the relations
     * @return the changes to write
     */
    ResChgResult handleRelationAdd(InvRelationType relType, List<InvRelationModel> relations);

    /**
     * Handles deleted relations.
     *
     * @param relType   the relation type
     * @param relations the relations
     * @return the changes to write
     */
    ResChgResult handleRelationDelete(InvRelationType relType, List<InvRelationModel> relations);

    /**
     * Handles updated relations.
     *
     * @param relType   the relation type
     * @param relations the relations
     * @return the changes to write
     */
    ResChgResult handleRelationUpdate(InvRelationType relType, List<InvRelationModel> relations);
}
