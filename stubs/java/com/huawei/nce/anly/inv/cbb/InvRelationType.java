/*
 * Stand-in for the inventory framework's relation type (the framework is not available). The
 * plug-in only receives it as a parameter of the relation handlers.
 */
package com.huawei.nce.anly.inv.cbb;

/**
 * The type of a relation whose change is handed to a handler.
 */
public class InvRelationType {
}
