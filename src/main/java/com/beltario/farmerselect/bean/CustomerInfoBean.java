/*
 * Customer-service contacts: WeChat number, phone, email, business hours and a code image.
 */
package com.beltario.farmerselect.bean;

public class CustomerInfoBean {

    public String WX_Number;
    public String ServicePhone;
    public String ServiceEmail;
    public String BusinessTime;
    public String CodeImg;
}
