/*
 * Single income amount with a boolean visibility flag, false until set.
 */
package com.beltario.farmerselect.bean;

public class AgentSubsidyInfoBean {


    public double IncomeMoney;
    public boolean IsVisible;
}
