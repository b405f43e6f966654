/*
 * Sales figures for one salesperson: user ID and name, enterprise count, recharge count, total
 * amount and consumed amount. They are read and written through plain getters and setters over
 * private fields.
 */
package com.beltario.farmerselect.bean;

public class SalesAchievementBean {


    /**
     * SaleUserId : 55
     * SalesPerson : 店长
     * EnterpriseCount : 0
     * MainCodeRechargeCount : 3
     * MainCodeTotalAmount : 7370
     * UserConsumeAmount : 875
     */

    private int SaleUserId;
    private String SalesPerson;
    private int EnterpriseCount;
    private int MainCodeRechargeCount;
    /**
     * MainCodeTotalAmount and UserConsumeAmount are ints, so they hold whole numbers only, as in
     * the samples 7370 and 875.
     */
    private int MainCodeTotalAmount;
    private int UserConsumeAmount;

    /**
     * Accessors neither validate nor convert; each returns or replaces its field as is.
     */
    public int getSaleUserId() {
        return SaleUserId;
    }

    public void setSaleUserId(int SaleUserId) {
        this.SaleUserId = SaleUserId;
    }

    public String getSalesPerson() {
        return SalesPerson;
    }

    public void setSalesPerson(String SalesPerson) {
        this.SalesPerson = SalesPerson;
    }

    public int getEnterpriseCount() {
        return EnterpriseCount;
    }

    public void setEnterpriseCount(int EnterpriseCount) {
        this.EnterpriseCount = EnterpriseCount;
    }

    public int getMainCodeRechargeCount() {
        return MainCodeRechargeCount;
    }

    public void setMainCodeRechargeCount(int MainCodeRechargeCount) {
        this.MainCodeRechargeCount = MainCodeRechargeCount;
    }

    public int getMainCodeTotalAmount() {
        return MainCodeTotalAmount;
    }

    public void setMainCodeTotalAmount(int MainCodeTotalAmount) {
        this.MainCodeTotalAmount = MainCodeTotalAmount;
    }

    public int getUserConsumeAmount() {
        return UserConsumeAmount;
    }

    public void setUserConsumeAmount(int UserConsumeAmount) {
        this.UserConsumeAmount = UserConsumeAmount;
    }
}
