/*
 * Three-field data holder pairing a type code and its name with an income amount.
 */
package com.beltario.farmerselect.bean;

public class AgentItemBean {

    public int Type;
    public String TypeName;
    public double IncomeMoney;
}
