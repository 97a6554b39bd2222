/*
 * Stand-in for the inventory framework's resource type (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb;

import java.util.Objects;

/**
 * A resource type: its owning model source and its type name, shown as "OWNER.resType".
 */
public final class InvResType {
    private final InvModelSource owner;

    private final String resType;

    /**
     * Creates a resource type.
     *
     * @param owner   the model source that owns the type
     * @param resType the type name, e.g. "NE"
     */
    public InvResType(InvModelSource owner, String resType) {
        this.owner = owner;
        this.resType = resType;
    }

    /**
     * Returns the owning model source.
     *
     * @return the owner
     */
    public InvModelSource getOwner() {
        return owner;
    }

    /**
     * Returns the type name.
     *
     * @return the type name
     */
    public String getResType() {
        return resType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvResType)) {
            return false;
        }
        InvResType that = (InvResType) other;
        return owner == that.owner && Objects.equals(resType, that.resType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner, resType);
    }

    @Override
    public String toString() {
        return owner + "." + resType;
    }
}
