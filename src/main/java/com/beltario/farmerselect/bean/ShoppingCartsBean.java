/*
 * Serializable cart line with private fields and plain getters and setters. It names the cart,
 * commodity, user, quantity, warehouse and supplier, along with product display data. It also
 * holds flash-sale state: activity type, purchase limit, already-bought count, start time,
 * message, buyable flag and server time. Setters store each value as passed with no checks, so
 * range rules such as those for LimitNum or BaseBuyNum are left to callers.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

/**
 * @Description:购物车数据
 */

public class ShoppingCartsBean implements Serializable {

    /**
     * 购物车ID
     */
    private int ShopCartID;
    /**
     * Three int fields in one declaration; each has its own getter and setter further down.
     */
    private int CommodityID,UserID,Amount;
    /**
     * Read through isStatus() and written through setStatus().
     */
    private boolean Status;
    private int Type;
    /**
     * Two int fields declared together, exposed by getWarehouseID/getSupplierID and their setters.
     */
    private int WarehouseID,SupplierID;  //仓库ID，供应商ID
    private String MemberNO;  //授权码
    private String  WarehouseName;  //仓库名称
    private int WarehouseNatureID;  //仓库性质ID
    private String CommodityName;  //产品名称
    private String Thumb;  //产品图片
    private double SalePrice;  //零售价
    private int StockNum;  //库存
    private String Property;  //属性
    private int SaleActivityType; // 活动商品类型 0非活动，1秒杀，2拼团，3预售
    private int LimitNum; //限购数，<=0表示无限购
    /**
     * Paired with LimitNum; the bean holds both counts and never subtracts or compares them.
     */
    private int AlreadyBuyNum; //购物车返回限购数量，
    private String SaleStartTime; //商品开始时间
    private String SaleMessage; //返回商品提示信息
    private boolean IsCanBuy; //是否可购
    /**
     * Holds the time as a String, so comparing it with SaleStartTime requires parsing by the
     * caller.
     */
    private String SystemTime;
    private int BaseBuyNum;  //起购数

    /**
     * Each accessor below is a one-line read or write of its matching field; none copies,
     * validates or notifies.
     */
    public int getWarehouseID() {
        return WarehouseID;
    }

    public void setWarehouseID(int warehouseID) {
        WarehouseID = warehouseID;
    }

    public int getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(int supplierID) {
        SupplierID = supplierID;
    }

    public String getMemberNO() {
        return MemberNO;
    }

    public void setMemberNO(String memberNO) {
        MemberNO = memberNO;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
    }

    public int getWarehouseNatureID() {
        return WarehouseNatureID;
    }

    public void setWarehouseNatureID(int warehouseNatureID) {
        WarehouseNatureID = warehouseNatureID;
    }

    public String getCommodityName() {
        return CommodityName;
    }

    public void setCommodityName(String commodityName) {
        CommodityName = commodityName;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String thumb) {
        Thumb = thumb;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public int getStockNum() {
        return StockNum;
    }

    public void setStockNum(int stockNum) {
        StockNum = stockNum;
    }

    public String getProperty() {
        return Property;
    }

    public void setProperty(String property) {
        Property = property;
    }

    public int getSaleActivityType() {
        return SaleActivityType;
    }

    public void setSaleActivityType(int saleActivityType) {
        SaleActivityType = saleActivityType;
    }

    public int getLimitNum() {
        return LimitNum;
    }

    public void setLimitNum(int limitNum) {
        LimitNum = limitNum;
    }

    public int getAlreadyBuyNum() {
        return AlreadyBuyNum;
    }

    public void setAlreadyBuyNum(int alreadyBuyNum) {
        AlreadyBuyNum = alreadyBuyNum;
    }

    public String getSaleStartTime() {
        return SaleStartTime;
    }

    public void setSaleStartTime(String saleStartTime) {
        SaleStartTime = saleStartTime;
    }

    public String getSaleMessage() {
        return SaleMessage;
    }

    public void setSaleMessage(String saleMessage) {
        SaleMessage = saleMessage;
    }

    /**
     * The getter is named isIsCanBuy because the boolean "is" prefix is added to a field name that
     * already starts with Is.
     */
    public boolean isIsCanBuy() {
        return IsCanBuy;
    }

    public void setIsCanBuy(boolean isCanBuy) {
        IsCanBuy = isCanBuy;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    public int getBaseBuyNum() {
        return BaseBuyNum;
    }

    public void setBaseBuyNum(int baseBuyNum) {
        BaseBuyNum = baseBuyNum;
    }

    public int getShopCartID() {
        return ShopCartID;
    }

    public void setShopCartID(int shopCartID) {
        ShopCartID = shopCartID;
    }

    public int getCommodityID() {
        return CommodityID;
    }

    public void setCommodityID(int commodityID) {
        CommodityID = commodityID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getAmount() {
        return Amount;
    }

    /**
     * Applies no lower or upper bound: a quantity of 0 or a negative number is stored unchanged,
     * and nothing checks it against StockNum or LimitNum.
     */
    public void setAmount(int amount) {
        Amount = amount;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getType() {
        return Type;
    }

    /**
     * Any int is accepted; no set of Type values is enforced here.
     */
    public void setType(int type) {
        Type = type;
    }
}
