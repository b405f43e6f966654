/*
 * Membership package category: activity ID, category name and category ID.
 */
package com.beltario.farmerselect.bean;

public class VipCategoryBean {
    /**
     * MemberActivityID : 1
     * MemberCategoryName : 体验套餐
     * MemberActivityCategoryID : 1
     */

    public String MemberActivityID;
    public String MemberCategoryName;
    public int MemberActivityCategoryID;

}
