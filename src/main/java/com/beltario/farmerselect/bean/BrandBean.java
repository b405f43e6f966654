/*
 * Shop and business identity with a mutable isChecked flag, false by default.
 */
package com.beltario.farmerselect.bean;

public class BrandBean {


    public int ShopID;
    public String ShopName;
    public int BusinessID;
    public String BusinessName;
    public boolean isChecked;

}
