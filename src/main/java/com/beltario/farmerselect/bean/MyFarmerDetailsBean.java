/*
 * Holds one card transaction record: IDs, an operation type code and name, a change amount, a
 * balance, the creator, the time and a remark. Each field sits behind a plain getter and setter
 * that store values unchecked.
 */
package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 我的农民卡详情
 */

public class MyFarmerDetailsBean {

    private String Id;
    private String OrderId;
    private String FarmerCardId;
    /**
     * OperationType and OperationTypeName are stored separately, so setting one leaves the other
     * as it was.
     */
    private int OperationType;
    private String OperationTypeName;
    /**
     * ChangeAmount and Balance are not linked; setting one does not adjust the other.
     */
    private double ChangeAmount;
    private double Balance;
    private String Creater;
    private String CreateTime;
    private String Remark;

    public String getOrderId() {
        return OrderId;
    }

    /**
     * The parameter is the lower-case orderId, and Java names are case-sensitive, so the bare name
     * OrderId refers to the field and no this. is needed.
     */
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getId() {
        return Id;
    }

    /**
     * Here the parameter shares the field's name, so this. is required; without it, the field
     * would stay unchanged.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getFarmerCardId() {
        return FarmerCardId;
    }

    public void setFarmerCardId(String FarmerCardId) {
        this.FarmerCardId = FarmerCardId;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int OperationType) {
        this.OperationType = OperationType;
    }

    public String getOperationTypeName() {
        return OperationTypeName;
    }

    public void setOperationTypeName(String OperationTypeName) {
        this.OperationTypeName = OperationTypeName;
    }

    public double getChangeAmount() {
        return ChangeAmount;
    }

    public void setChangeAmount(double ChangeAmount) {
        this.ChangeAmount = ChangeAmount;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public String getCreater() {
        return Creater;
    }

    public void setCreater(String Creater) {
        this.Creater = Creater;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
