/*
 * An int completion flag and an extra amount as a double, both 0 until set.
 */
package com.beltario.farmerselect.bean;

public class CardPayResponseBean {
    public int PayComplete;
    public double ExtraPayAmount;
}
