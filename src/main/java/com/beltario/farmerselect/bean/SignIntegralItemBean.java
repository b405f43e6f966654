/*
 * One day in the sign-in points row: points, a day label and a sign flag.
 */
package com.beltario.farmerselect.bean;

public class SignIntegralItemBean {
    /**
     * Score : 1
     * TodayTag : 今天
     * IsSign : 0
     */

    public int Score;
    public String TodayTag;
    public int IsSign;

}
