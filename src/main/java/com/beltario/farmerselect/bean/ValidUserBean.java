/*
 * User check result: user ID, WeChat-binding flag and available points.
 */
package com.beltario.farmerselect.bean;

public class ValidUserBean {
    /**
     * UserID : 0
     * IsBindWx : 1
     * AvailableScore : 0
     */

    public int UserID;
    public int IsBindWx;
    public int AvailableScore;
}
