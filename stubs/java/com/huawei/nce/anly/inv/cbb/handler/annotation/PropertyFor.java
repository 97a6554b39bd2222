/*
 * Stand-in for the inventory framework's @PropertyFor annotation (the framework is not available).
 */
package com.huawei.nce.anly.inv.cbb.handler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an assist method and names the property it computes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PropertyFor {
    /**
     * Returns the property name.
     *
     * @return the property name
     */
    String value();
}
