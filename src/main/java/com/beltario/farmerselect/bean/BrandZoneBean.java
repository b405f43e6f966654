/*
 * Business area sale entry with a seckill status code and sale start and end times kept as
 * strings.
 */
package com.beltario.farmerselect.bean;

public class BrandZoneBean {


    public int SeckillStatus;
    public String BusinessAreaID;
    public String BusinessAreaTitle;
    public String BusinessAreaImgUrl;
    public String SaleActivityID;
    public String SaleStartTime;
    public String SaleEndTime;
}
