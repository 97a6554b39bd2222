/*
 * Stand-in for the inventory framework's @ResourceFor annotation (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb.handler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a property assist class and names the analysis type it computes properties for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResourceFor {
    /**
     * Returns the analysis type name.
     *
     * @return the analysis type name
     */
    String value();
}
