package com.beltario.farmerselect.bean;

public class SpreadBean {


    /**
     * SpreadID : 5364
     * BeginTime : 2018-11-29 10:51:27
     * EndTime : 2018-12-29 10:51:30
     * Name : 数字天使1点过秒团
     * PositionId : 29
     * Sort : 0
     * Img : aea5b87c7b3a4674a9f0f54a13016cf8924224cedf05045f0062238de8ec6013.jpg
     * Thumb:""，2处不一样，首页Img,二级Thumb
     * Disabled : false
     * SpreadTypeId : 1
     * LinkSpreadValue : 343
     * CouponTypeID : 8639
     */

    public int SpreadID;
    public String BeginTime;
    public String EndTime;
    public String Name;
    public int PositionId;
    public int Sort;
    public String Img;
    public String Thumb;
    public boolean Disabled;
    public int SpreadTypeId;
    public String LinkSpreadValue;
    public String CouponTypeID;

}
