/*
 * Result returned after an order is confirmed. It carries top-level Flag, Message, order code,
 * activity type and total price, plus a nested Resut object with its own Flag, Message and
 * OrderID, as in the sample below.
 */
package com.beltario.farmerselect.bean;

/**
 * 确认订单后返回给客户端实体
 */

public class OrderConfirmSucceedBean {

    /**
     * Resut : {"Flag":1,"Message":"","OrderID":"d11fe757-5fe9-4bf7-90c7-d43124c4a03c"}
     * TimeStamp : /Date(1573122188537)/
     * Flag : 1
     * Message :
     * OrderCode : 34222953415529
     * SaleActivityType : 4
     * TotalBuyPrice : 21.62
     */

    public ResutBean Resut;
    public String TimeStamp;
    public int Flag;
    public String Message;
    public String OrderCode;
    public int SaleActivityType;
    public double TotalBuyPrice;

    /**
     * Non-static inner class, so each ResutBean instance is bound to an enclosing
     * OrderConfirmSucceedBean instance.
     */
    public class ResutBean {
        /**
         * Flag : 1
         * Message :
         * OrderID : d11fe757-5fe9-4bf7-90c7-d43124c4a03c
         */

        public int Flag;
        public String Message;
        public String OrderID;
    }
}
