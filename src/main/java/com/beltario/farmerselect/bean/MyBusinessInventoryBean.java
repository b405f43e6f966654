/*
 * Holds one inventory record in private fields. Each field has a getter that returns it and a
 * setter that stores the value unchecked.
 */
package com.beltario.farmerselect.bean;

/**
 * 描述：我的商务 盘存
 */
public class MyBusinessInventoryBean {

    private String Id;
    /**
     * CreateTime stays a string, and no date parsing is done.
     */
    private String CreateTime;
    private String FarmerCardCode;
    /**
     * Status and StatusName are set independently, so changing the code does not refresh the name.
     */
    private int Status;
    private String StatusName;
    /**
     * ConsumeAmount, Balance and TotalAmount are stored as given; no relation between them is
     * computed or checked.
     */
    private double ConsumeAmount;
    private double Balance;
    private double TotalAmount;

    public String getId() {
        return Id;
    }

    /**
     * The setters use this. because each parameter shares its field's name.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getFarmerCardCode() {
        return FarmerCardCode;
    }

    public void setFarmerCardCode(String FarmerCardCode) {
        this.FarmerCardCode = FarmerCardCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public double getConsumeAmount() {
        return ConsumeAmount;
    }

    public void setConsumeAmount(double ConsumeAmount) {
        this.ConsumeAmount = ConsumeAmount;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }
}
