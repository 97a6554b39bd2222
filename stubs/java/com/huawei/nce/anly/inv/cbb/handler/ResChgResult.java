/*
 * Stand-in for the inventory framework's change result (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb.handler;

import com.huawei.nce.anly.inv.cbb.InvRelationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a handler asks the framework to write: added, updated and deleted rows, and added and
 * deleted relations. A new result is empty; no list is null.
 */
public class ResChgResult {
    private List<Map<String, Object>> addDatas = new ArrayList<>();

    private List<Map<String, Object>> updateDatas = new ArrayList<>();

    private List<Map<String, Object>> delDatas = new ArrayList<>();

    private List<InvRelationModel> addRelDatas = new ArrayList<>();

    private List<InvRelationModel> delRelDatas = new ArrayList<>();

    /**
     * Returns the rows to add.
     *
     * @return the rows
     */
    public List<Map<String, Object>> getAddDatas() {
        return addDatas;
    }

    /**
     * Sets the rows to add.
     *
     * @param addDatas the rows
     */
    public void setAddDatas(List<Map<String, Object>> addDatas) {
        this.addDatas = addDatas;
    }

    /**
     * Returns the rows to update.
     *
     * @return the rows
     */
    public List<Map<String, Object>> getUpdateDatas() {
        return updateDatas;
    }

    /**
     * Sets the rows to update.
     *
     * @param updateDatas the rows
     */
    public void setUpdateDatas(List<Map<String, Object>> updateDatas) {
        this.updateDatas = updateDatas;
    }

    /**
     * Returns the rows to delete.
     *
     * @return the rows
     */
    public List<Map<String, Object>> getDelDatas() {
        return delDatas;
    }

    /**
     * Sets the rows to delete.
     *
     * @param delDatas the rows
     */
    public void setDelDatas(List<Map<String, Object>> delDatas) {
        this.delDatas = delDatas;
    }

    /**
     * Returns the relations to add.
     *
     * @return the relations
     */
    public List<InvRelationModel> getAddRelDatas() {
        return addRelDatas;
    }

    /**
     * Sets the relations to add.
     *
     * @param addRelDatas the relations
     */
    public void setAddRelDatas(List<InvRelationModel> addRelDatas) {
        this.addRelDatas = addRelDatas;
    }

    /**
     * Returns the relations to delete.
     *
     * @return the relations
     */
    public List<InvRelationModel> getDelRelDatas() {
        return delRelDatas;
    }

    /**
     * Sets the relations to delete.
     *
     * @param delRelDatas the relations
     */
    public void setDelRelDatas(List<InvRelationModel> delRelDatas) {
        this.delRelDatas = delRelDatas;
    }
}
