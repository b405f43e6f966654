/*
 * Shop background image path, with an IsDefault flag beside it.
 */
package com.beltario.farmerselect.bean;

public class ShopBackgroudBean {

    /**
     * IsDefault : true
     */

    public String BackGroundImg;
    public boolean IsDefault;

}
