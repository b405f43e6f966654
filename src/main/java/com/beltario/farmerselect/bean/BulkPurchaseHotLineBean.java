/*
 * Two hotline strings, both null until assigned.
 */
package com.beltario.farmerselect.bean;

public class BulkPurchaseHotLineBean {


    public String HotLine1;
    public String HotLine2;
}
