package com.beltario.farmerselect.bean;

public class CustomerBean {
    /**
     * WX_Number : 客服微信号
     * ServicePhone : 客服电话
     * ServiceEmail : 客服邮箱
     * CodeImg : 客服二维码
     */

    public String WX_Number;
    public String ServicePhone;
    public String ServiceEmail;
    public String CodeImg;
}
