/*
 * Project name with a count; the same two fields as QuickOrderDetailBean.ConsumptionItemsBean.
 */
package com.beltario.farmerselect.bean;

public class QuickProjectItemBean {
    public String ExpressProjectName;
    public int Amount;
}
