/*
 * Encapsulated card record: five private fields, each exposed through a plain getter and setter
 * with no validation or conversion.
 */
package com.beltario.farmerselect.bean;

public class BindHelpCardBean {


    /**
     * Declared with the fully qualified java.lang.String, which is the same type as the plain
     * String used on the other fields.
     */
    private java.lang.String Id;
    private String FarmerCardCode;
    private String EnterpriseName;
    /**
     * Status and Balance read 0 until set.
     */
    private int Status;
    private double Balance;

    public java.lang.String getId() {
        return Id;
    }

    public void setId(java.lang.String id) {
        Id = id;
    }

    public String getFarmerCardCode() {
        return FarmerCardCode;
    }

    public void setFarmerCardCode(String farmerCardCode) {
        FarmerCardCode = farmerCardCode;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }
}
