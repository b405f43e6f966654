/*
 * Holds one purchase record: order ID, commodity name, amount, paid price, user ID and time. Each
 * field sits behind an unchecked getter and setter.
 */
package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 帮朋友买农民卡界面
 */

public class MyHelpFarmerDetailsBean {

    private String OrderId;

    public String getOrderId() {
        return OrderId;
    }

    /**
     * The lower-case parameter differs from the field name, so OrderId alone assigns the field.
     */
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    /**
     * These fields are declared after the OrderId accessors but still belong to every instance;
     * declaration order does not matter here.
     */
    private String CommodityName;
    /**
     * TotalAmount is an int count while TotalPayPrice is a double, and neither is derived from the
     * other.
     */
    private int TotalAmount;
    private double TotalPayPrice;
    private int UserId;
    private String CreateTime;

    public String getCommodityName() {
        return CommodityName;
    }

    public void setCommodityName(String CommodityName) {
        this.CommodityName = CommodityName;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public double getTotalPayPrice() {
        return TotalPayPrice;
    }

    public void setTotalPayPrice(double TotalPayPrice) {
        this.TotalPayPrice = TotalPayPrice;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
