/*
 * Holds a balance and two cumulative money totals as doubles.
 */
package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 我的商务数据
 */
public class MyBusinessDataBean {
    public double Balance;
    public double CumulativeConsumption;
    public double CumulativeRecharge;
}
