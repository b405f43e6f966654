/*
 * Category record of numeric id, code string and name.
 */
package com.beltario.farmerselect.bean;

public class CategoryInfoBean {


    public int CategoryID;
    public String CategoryCode;
    public String CategoryName;
}
