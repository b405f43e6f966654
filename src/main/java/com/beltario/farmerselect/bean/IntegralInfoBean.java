/*
 * Holds one score record's time, amount and commodity name, all as strings.
 */
package com.beltario.farmerselect.bean;

public class IntegralInfoBean {

    public String CreateTime;//	服务时间
    public String Score;//	数量
    public String CommodityName;//	商品名称
}
